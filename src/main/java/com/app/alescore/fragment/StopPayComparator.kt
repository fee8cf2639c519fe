/*
 * Orders plan objects by stopPay, false before true, so stopped plans sort to the end.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import java.util.Comparator

class StopPayComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val stopPay1 = (o1 as JSONObject).getBooleanValue("stopPay")
        val stopPay2 = (o2 as JSONObject).getBooleanValue("stopPay")
        return compareValues(stopPay1, stopPay2)
    }

}
