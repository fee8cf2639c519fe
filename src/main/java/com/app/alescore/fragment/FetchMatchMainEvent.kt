/*
 * Requests the main live-text events for the given match ids and stores each match's array as
 * eventList on its mainMap row.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 更新列表
 */
suspend fun FragmentFBLiveAll.fetchMatchMainEvent(listLive: JSONArray): Boolean {
    val obj = MainActivity.createCommonParams(activity, "getMatchLiveTextMainEventApi")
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
            .getJSONObject("eventMap")
        // Ids absent from mainMap are skipped. A missing data or eventMap object throws, and the
        // catch swallows it.
        for (matchId in dataJson.keys) {
            val data = mainMap[matchId] ?: continue
            data["eventList"] = dataJson.getJSONArray(matchId)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Returns true even when the request fails.
    return true
}
