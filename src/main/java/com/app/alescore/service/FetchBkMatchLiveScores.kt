/*
 * Polls live basketball scores for the floating match views and writes them into each view's
 * tagged JSON. Ids come from the basketball view registry, one request goes to the live-score URL,
 * and status, description, scores and remaining time from the response are copied into the
 * matching tags. Returns true once at least one tag has been updated.
 */
package com.app.alescore.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.fragment.FragmentMainBasketballPage
import unnamed.ApiUrls
import unnamed.FloatViewRegistry
import unnamed.HttpClient

internal fun fetchBkMatchLiveScores(service: FloatService): Boolean {
    var anyUpdated = false
    val matchIdArray = JSONArray()
    for (view in FloatViewRegistry.bkViewMap.values) {
        // Views whose tag is not a JSONObject are skipped, here and again when applying results.
        val json = view.tag as? JSONObject ?: continue
        val status = json.getIntValue("status")
        // Matches whose status maps to type 2 are not polled.
        if (FragmentMainBasketballPage.matchStatusType(status) == 2) {
            continue
        }
        matchIdArray.add(json.getLongValue("matchId"))
    }
    // No request is sent when nothing qualifies.
    if (matchIdArray.isEmpty()) return anyUpdated

    val requestBody = MainActivity.createRequest(service, "getBkMatchListLiveScore").apply {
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
        // A missing data object or map returns false without changing any tag.
        val liveMap = data?.getJSONObject("matchIdLiveMap") ?: return anyUpdated
        val matchIds = liveMap.keys ?: return anyUpdated
        // Only reported as updated once every entry has been applied
        var updated = false
        for (matchId in matchIds) {
            // Ids with no registered view are skipped; a non-numeric key throws into the catch,
            // which also handles network, null-body and parse errors.
            val view = FloatViewRegistry.bkViewMap[matchId.toLong()] ?: continue
            val json = view.tag as? JSONObject ?: continue
            val item = liveMap.getJSONObject(matchId)
            val status = item.getIntValue("status")
            json.put("status", status)
            json.put("statusDesc", item.getString("statusDesc"))
            json.put("score", item.getJSONArray("score"))
            json.put("extraScore", item.getJSONArray("extraScore"))
            json.put("remainTime", item.getString("remainTime"))
            updated = true
        }
        anyUpdated = updated
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return anyUpdated
}
