/*
 * Requests team trend data for the live match ids and flattens each match's trend into one list of
 * numbers. The list is stored with its column count and midpoint under trendData on the mainMap
 * entry. Each teamTrend element is a JSON array string of up to perLong values. A failure inside
 * one match keeps whatever was collected so far. Outer failures are swallowed silently, and the
 * function always returns true.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 走势图模块
 */
internal suspend fun FBLeagueMatchListActivity.fetchMatchTrendChart(listLive: JSONArray): Boolean {

    val parameter = MainActivity.createCommonParams(activity, "getMatchTeamTrendByMatchIds")

    parameter["matchIdList"] = listLive

    try {

        val response: okhttp3.Response =
            HttpClient.get()
                .base(ApiUrls.BASE_URL)
                .content(parameter.toJSONString())
                .build()
                .execute()

        val dataForJS = JSON.parseObject(response.body!!.string())
            .getJSONObject("data")
            .getJSONObject("trendMap")

        val iterator = dataForJS.keys.iterator()

        while (iterator.hasNext()) {

            val matchIdStr = iterator.next()

            val matchInfo = mainMap[matchIdStr] as? JSONObject ?: continue

            val trendInfo = JSONObject()

            val trendData = JSONArray()

            try {

                val dataJS = dataForJS.getJSONObject(matchIdStr)

                val perLong = dataJS.getIntValue("perLong")

                // For example, perLong 5 and eachCount 9 give minColumns 45 and, by integer
                // division, middle 22.
                trendInfo["minColumns"] = perLong * dataJS.getIntValue("eachCount")

                trendInfo["middle"] = perLong * dataJS.getLongValue("eachCount") / 2

                val teamTrend = dataJS.getJSONArray("teamTrend")

                for (t in 0 until teamTrend.size) {

                    // A null string yields a null array, which the next line treats as an empty
                    // segment.
                    val per = JSON.parseArray(teamTrend.getString(t))

                    val loop = per?.size ?: 0

                    // An empty segment that is not the last is padded with perLong zeros, so later
                    // segments keep their column positions. An empty last segment adds nothing.
                    if (loop == 0 && t < teamTrend.size - 1) {

                        for (z in 0 until perLong) {
                            trendData.add(0)
                        }
                    } else {

                        for (y in 0 until loop) {
                            trendData.add(per!!.getDoubleValue(y))
                        }

                        // A segment with fewer than perLong values stops reading further segments.
                        // For example, 3 of 5 values ends the list after those 3.
                        if (loop < perLong) break
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This is written even after an inner exception, so a partly filled or empty list
            // still replaces any earlier trendData.
            trendInfo["data"] = trendData

            matchInfo["trendData"] = trendInfo
        }
    } catch (e: Exception) {

    }

    return true
}
