/*
 * Orders league objects by rank: a favourite is 0, a "simple" league is 1 and any other is 2,
 * using the same tests that getLeagueListNet uses for labelType.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONObject
import com.app.alescore.util.CollectManager
import unnamed.ComparisonUtils
import java.util.Comparator

class LeagueOrderComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        fun getLeagueType(obj: Any): Int {
            obj as JSONObject
            return if (CollectManager.instance.containsCollectId(FragmentMatchFootball.LABEL_TYPE_COLLECT,
                    obj.getLongValue("id"))) {
                0
            } else {
                if (obj.getBooleanValue("simple")) {
                    1
                } else {
                    2
                }
            }
        }
        // Each argument is cast to JSONObject, so non-JSONObject elements fail here.
        return ComparisonUtils.compare(getLeagueType(o1), getLeagueType(o2))
    }
}
