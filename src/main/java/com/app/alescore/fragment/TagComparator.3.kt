package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

/**
 * Orders rows by "tag" in natural string order, with null tags first. Elements that are not
 * JSONObject throw ClassCastException.
 */
class TagComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val l = (o1 as JSONObject).getString("tag")
        val r = (o2 as JSONObject).getString("tag")
        return compareValues(l, r)
    }
}
