package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject

class TagComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Plain string order on the tag. compareValues puts null tags first, and "#" comes before
        // every letter.
        val trimmed = (o1 as JSONObject).getString("tag")
        return compareValues(trimmed, (o2 as JSONObject).getString("tag"))
    }
}
