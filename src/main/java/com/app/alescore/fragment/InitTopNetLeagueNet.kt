/*
 * Fetches leagues through getAllLeagueNet and maps each JSON object into a LeagueHistory of type
 * 0, then appends one placeholder entry.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray
import com.app.alescore.bean.LeagueHistory

suspend fun FragmentCollectFootballLeague.initTopNetLeagueNet(listArray: JSONArray): ArrayList<LeagueHistory> {
    val list=ArrayList<LeagueHistory>()
    val array = getAllLeagueNet(listArray)
    // A null fetch result yields an empty list, with no placeholder.
    if (array != null) {
        for (i in 0 until array.size) {
            val jsonObject = array.getJSONObject(i)
            list.add(LeagueHistory().apply {
                this.leagueId = jsonObject.getLongValue("id")
                this.leagueLogo = jsonObject.getString("logo")
                this.leagueName = jsonObject.getString("name")
                this.count = jsonObject.getIntValue("matchCount")
                this.type = 0
            })
        }
        // A trailing entry with id -1 and type 10 is added even when the fetched array is empty.
        list.add(LeagueHistory().apply {
            this.leagueId = -1
            this.leagueLogo = null
            this.leagueName = null
            this.count = 0
            this.type = 10
        })
    }
    return list
}
