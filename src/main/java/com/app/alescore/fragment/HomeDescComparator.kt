package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import java.util.Comparator

/** Orders entries by descending "home" value, so home entries come first. */
class HomeDescComparator : Comparator<Any> {
    /**
     * Negating the values sorts in descending order: home 1 becomes -1 and sorts before 0.
     * Anything that is not a JSONObject throws ClassCastException.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(
            -(o1 as JSONObject).getIntValue("home"),
            -(o2 as JSONObject).getIntValue("home")
        )
    }
}
