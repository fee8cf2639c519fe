/*
 * Polls live football scores for the floating match views and writes them into each view's tagged
 * JSON. Ids come from the football view registry, one request goes to the live-score URL, and
 * elapsed time, status, corners, score and cards are copied into the matching tags. Returns true
 * once at least one tag has been updated.
 */
package com.app.alescore.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.FloatViewRegistry
import unnamed.HttpClient
import java.util.Calendar

internal fun fetchFbMatchLiveScores(service: FloatService): Boolean {
    var anyUpdated = false
    val matchIdArray = JSONArray()
    val calendar = Calendar.getInstance()
    for (view in FloatViewRegistry.fbViewMap.values) {
        val json = view.tag as? JSONObject ?: continue
        val matchTime = json.getLongValue("matchTimeInMillis")
        // Only poll matches that started less than three hours ago
        if (calendar.timeInMillis - matchTime >= 3 * 60 * 60 * 1000L) continue
        matchIdArray.add(json.getLongValue("matchId"))
    }
    // No request is sent when nothing qualifies.
    if (matchIdArray.isEmpty()) return anyUpdated
    val requestBody = MainActivity.createRequest(service, "getMatchListLiveScore").apply {
        put("matchIdList", matchIdArray)
    }
    try {
        val response = HttpClient.newRequest()
            .url(ApiUrls.liveScoreUrl)
            .addParam("logRequest", "false")
            .addParam("logHeader", "false")
            .addParam("logResponse", "false")
            .setBody(requestBody.toJSONString())
            .buildCall()
            .setConnectTimeout(6000L)
            .setReadTimeout(6000L)
            .execute()
            .body!!
            .string()
        val result = JSON.parseObject(response)
        val data = result.getJSONObject("data")
        // A missing data object or map returns false.
        val liveMap = data?.getJSONObject("matchIdLiveMap") ?: return anyUpdated
        val matchIds = liveMap.keys ?: return anyUpdated
        // Only reported as updated once every entry has been applied
        var updated = false
        for (matchId in matchIds) {
            // Ids with no registered view are skipped; a non-numeric key throws into the catch,
            // which also handles network, null-body and parse errors.
            val view = FloatViewRegistry.fbViewMap[matchId.toLong()] ?: continue
            val json = view.tag as? JSONObject ?: continue
            val item = liveMap.getJSONObject(matchId)
            json.put("elapsedTime", item.getString("elapsedTime"))
            json.put("status", item.getIntValue("status"))
            json.put("corner", item.getString("corner"))
            json.put("score", item.getJSONArray("score"))
            json.put("card", item.getJSONArray("card"))
            updated = true
        }
        anyUpdated = updated
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return anyUpdated
}
