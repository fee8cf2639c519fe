/*
 * Sorts result objects by the play type id that BetManager gives for each one's "code", so results
 * of the same play type end up next to each other.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONObject
import unnamed.BetManager

class CodeComparator : Comparator<JSONObject> {
    override fun compare(o1: JSONObject, o2: JSONObject): Int {
        val code1 = o1.getString("code")
        val code2 = o2.getString("code")
        return compareValues(BetManager.getPlayTypeId(code1), BetManager.getPlayTypeId(code2))
    }
}
