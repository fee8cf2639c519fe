/*
 * Requests getBkMatchDetail for this activity's matchId with win/loss records included, and
 * returns the whole parsed response, or null if the request, body read or parse throws.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * Fetch match details
 */
suspend fun BKMatchInfoActivity.fetchMatchDetail(): JSONObject? {
    val o = MainActivity.createCommonParams(activity, "getBkMatchDetail")
    o["matchId"] = matchId
    o["winLoseRecord"] = true
    return try {
        val response =
            HttpClient.newRequest().url(ApiUrls.API_URL).content(o.toJSONString())
                .build().execute()
        JSON.parseObject(response.body!!.string())
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
