/*
 * Fetches trend series for a batch of match ids in one POST request and stores each result as
 * "trendData" on the matching entry in mainMap. For each returned match, the teamTrend segments
 * are flattened into one numeric array. The result also holds a column count and a midpoint, both
 * derived from eachCount and perLong. Failures in the request or parse are swallowed, and a
 * failure inside one match keeps the values collected up to that point. The function returns true
 * in every case, so callers cannot tell success from failure.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 批量拉取走势图数据
 */
suspend fun FragmentFBLiveImportant.fetchTrendCharts(
    listLive: JSONArray,
): Boolean {
    val requestParam = MainActivity.createCommonParams(activity, "getMatchTeamTrendByMatchIds")
    requestParam.put("matchIdList", listLive)
    try {
        val body = HttpClient.getInstance().url(ApiUrls.matchUrl)
            .body(requestParam.toJSONString())
            .post().execute().body!!.string()
        val json = JSON.parseObject(body)
        val trendMap = json.getJSONObject("data").getJSONObject("trendMap")
        for (matchId in trendMap.keys) {
            // Ids in the response that are not in mainMap are skipped.
            val matchObj = mainMap[matchId]
            if (matchObj != null) {
                val trendData = JSONObject()
                val final = JSONArray()
                try {
                    val tmp = trendMap.getJSONObject(matchId)
                    val perLong = tmp.getIntValue("perLong")
                    // For example, eachCount 4 and perLong 10 give minColumns 40.
                    trendData["minColumns"] = tmp.getIntValue("eachCount") * perLong
                    // The product is a Long and the division is by integers, so eachCount 3 and
                    // perLong 5 give 15 / 2 = 7.
                    trendData["middle"] = perLong * tmp.getLongValue("eachCount") / 2
                    val teamTrend = tmp.getJSONArray("teamTrend")
                    for (i in 0 until teamTrend.size) {
                        val angles = JSON.parseArray(teamTrend.getString(i))
                        // A segment that parses to null counts as empty.
                        var angleSizeReal = angles?.size ?: 0
                        // 空的非末段用 0 补齐一整段
                        if (angleSizeReal == 0 && i < teamTrend.size - 1) {
                            for (x in 0 until perLong) {
                                final.add(0)
                            }
                        } else {
                            // 追加该段数据, 不满一整段时结束
                            for (x in 0 until angleSizeReal) {
                                final.add(angles!!.getDoubleValue(x))
                            }
                            // With perLong 10 and segment sizes 10, 10 and 4, the array gets 24
                            // values and any later segments are ignored.
                            if (angleSizeReal < perLong) {
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The values added before the exception stay in final and are stored below.
                    e.printStackTrace()
                }
                // This is stored even when empty, so every matched entry gets a data array.
                trendData["data"] = final
                matchObj["trendData"] = trendData
            }
        }
    } catch (_: Exception) {
    }
    return true
}
