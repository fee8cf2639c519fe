/*
 * Fetches team trend series for the given match ids and stores on each matching mainMap entry a
 * trendData object with minColumns, middle and a flat data array. Each entry's teamTrend is a list
 * of JSON-encoded segments that are parsed and joined end to end into that array. Failures inside
 * one entry keep the values added so far; failures of the whole request are dropped.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun FragmentMainFootballPage.fetchMatchTrend(listLive: JSONArray): Boolean {
    val params = MainActivity.createCommonParams(activity, "getMatchTeamTrendByMatchIds")
    params["matchIdList"] = listLive
    try {
        val response = HttpClient.post().url(ApiUrls.API_URL)
            .content(params.toJSONString())
            .build()
            .execute()
        val string = response.body!!.string()
        val json = JSON.parseObject(string)
        val trendArray = json.getJSONObject("data").getJSONObject("trendMap")
        for (key in trendArray.keys) {
            val item = mainMap[key]
            if (item != null) {
                val trendData = JSONObject()
                val trendData1 = JSONArray()
                try {
                    val trendItemData = trendArray.getJSONObject(key)
                    val trendPerColumns = trendItemData.getIntValue("perLong")
                    // Worked example: perLong 45 and eachCount 2 give minColumns 90.
                    val trendMinColumns = trendItemData.getIntValue("eachCount") * trendPerColumns
                    trendData["minColumns"] = trendMinColumns
                    // Long multiplication followed by integer division: perLong 15 and eachCount 3
                    // give middle 22.
                    trendData["middle"] = trendPerColumns * trendItemData.getLongValue("eachCount") / 2
                    val teamTrendArray = trendItemData.getJSONArray("teamTrend")

                    for (i in 0 until teamTrendArray.size) {
                        val perData = teamTrendArray.getString(i)
                        val perDataArray = JSON.parseArray(perData)
                        val len = perDataArray?.size ?: 0
                        // Only empty segments before the last are padded with perLong zeros; an
                        // empty or unparsable last segment adds nothing.
                        if (len == 0 && i < teamTrendArray.size - 1) {
                            // an empty segment before the last one is filled with zeros
                            for (j in 0 until trendPerColumns) {
                                trendData1.add(0)
                            }
                        } else {
                            for (j in 0 until len) {
                                trendData1.add(perDataArray!!.getDoubleValue(j))
                            }

                            // A segment shorter than perLong stops the loop and drops every later
                            // segment; with perLong 45 and segments of 45, 30 and 45 values, data
                            // holds 75 values.
                            if (len >= trendPerColumns) {
                            } else {
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The entry still gets trendData below, holding whatever values were added
                    // before the failure.
                    e.printStackTrace()
                }
                trendData["data"] = trendData1
                item["trendData"] = trendData
            }
        }
    } catch (e: Exception) {
    }
    // A failure of the outer request is swallowed without a trace, and the result is true in every
    // case.
    return true
}
