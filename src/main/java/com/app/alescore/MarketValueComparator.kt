/*
 * Orders player JSON objects by marketValue, largest first, and a missing value reads as 0.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject
import java.util.Comparator

class MarketValueComparator : Comparator<JSONObject> {

    // Negated values give descending order
    override fun compare(o1: JSONObject, o2: JSONObject): Int {
        return compareValues(-o1.getDoubleValue("marketValue"), -o2.getDoubleValue("marketValue"))
    }
}
