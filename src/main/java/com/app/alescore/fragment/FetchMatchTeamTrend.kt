/*
 * Requests trend data for the given match ids and builds a trendData object for each matching
 * mainMap row. The object holds minColumns, middle and one flat data list joined from the
 * teamTrend segments.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * Update trend chart data for the matches in [listLive].
 */
suspend fun FragmentFBLiveAll.fetchMatchTeamTrend(listLive: JSONArray): Boolean {
    val obj = MainActivity.createCommonParams(activity, "getMatchTeamTrendByMatchIds")
    obj["matchIdList"] = listLive
    try {
        val response = HttpClient.getInstance()
            .url(ApiUrls.MATCH_URL)
            .body(obj.toJSONString())
            .build()
            .execute()
        val responseBody = response.body
        val dataJson = JSON.parseObject(responseBody!!.string())
            .getJSONObject("data")
        val trendMap = dataJson.getJSONObject("trendMap")
        for (matchId in trendMap.keys) {
            val data = mainMap[matchId] ?: continue
            // These are created fresh for each match, so segments from different matches never
            // mix.
            val trendDataList = JSONArray()
            val trendDataJson = JSONObject()
            try {
                val item = trendMap.getJSONObject(matchId)
                // With perLong 10 and eachCount 6, minColumns is 60 and middle is 30. middle is
                // computed as a Long.
                val perLongLong = item.getIntValue("perLong")
                trendDataJson["minColumns"] =
                    item.getIntValue("eachCount") * perLongLong
                trendDataJson["middle"] =
                    perLongLong * item.getLongValue("eachCount") / 2
                val teamTrendData = item.getJSONArray("teamTrend")
                for (ti in 0 until teamTrendData.size) {
                    val secondIndexArray =
                        JSON.parseArray(teamTrendData.getString(ti))
                    // A null segment string yields a null array and counts as 0 values.
                    var eachLongCount =
                        secondIndexArray?.size
                            ?: 0
                    // An empty segment before the last one is padded with zeros
                    if (eachLongCount == 0 && ti < teamTrendData.size - 1) {
                        for (i1 in 0 until perLongLong) {
                            trendDataList.add(0)
                        }
                        continue
                    }
                    // Values are appended in segment order. For example, perLong 3 with segments
                    // [], [1,2,3], [4] gives 0,0,0,1,2,3,4 and then stops.
                    for (i1 in 0 until eachLongCount) {
                        trendDataList.add(
                            secondIndexArray!!.getDoubleValue(i1)
                        )
                    }
                    // A segment shorter than perLong ends the data
                    if (eachLongCount < perLongLong) {
                        break
                    }
                }
            } catch (e: Exception) {
                // If a segment fails, the values collected so far are still stored below.
                e.printStackTrace()
            }
            trendDataJson["data"] = trendDataList
            data["trendData"] = trendDataJson
        }
        // Both paths return true, so the caller cannot tell a failed fetch from a successful one.
        return true
    } catch (e: Exception) {
        // do nothing
    }
    return true
}
