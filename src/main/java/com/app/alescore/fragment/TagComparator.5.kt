package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import java.util.Comparator

/**
 * Orders by plain string order of "tag", so "#" comes before "A"–"Z".
 */
class TagComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val tag1 = (o1 as JSONObject).getString("tag")
        val tag2 = (o2 as JSONObject).getString("tag")
        return compareValues(tag1, tag2)
    }
}
