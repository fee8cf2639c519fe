/*
 * Orders JSON rows by their "tag" string; compareValues places null tags before all others.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

class TagComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val chara = (o1 as JSONObject).getString("tag")
        val charb = (o2 as JSONObject).getString("tag")
        return compareValues(chara,charb)
    }
}
