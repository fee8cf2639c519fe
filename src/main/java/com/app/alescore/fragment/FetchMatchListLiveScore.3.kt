package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

/**
 * Fetches live scores and merges them into [mainMap]; returns whether any match was updated.
 */
suspend fun FragmentFBLiveAll.fetchMatchListLiveScore(
    call: Ref.ObjectRef<HttpCall?>,
): Boolean {
    val obj = MainActivity.createCommonParams(activity, "getMatchListLiveScore")
    obj["matchIdList"] = null
    try {
        val request = HttpClient.getInstance()
            .url(ApiUrls.MATCH_URL)
            .addHeader("logRequest", "false")
            .addHeader("logHeader", "false")
            .addHeader("logResponse", "false")
            .body(obj.toJSONString())
            .build()
            .setTimeoutMs(6000L)
            .setReadTimeoutMs(6000L)
        // Stored before execute so the cancellation handler can reach the request while it is in
        // flight.
        call.element = request
        val response = request.execute()
        val responseBody = response.body
        // A null body or malformed JSON throws here and lands in the catch below.
        val dataJson = JSON.parseObject(responseBody!!.string())
            .getJSONObject("data")
            ?: return false
        val matchIdLiveMap = dataJson.getJSONObject("matchIdLiveMap")
        // A missing map returns false. An empty map falls through and also yields false.
        if (matchIdLiveMap?.keys == null) {
            return false
        }
        var hasUpdate = false
        // Keys are already strings and match mainMap's keys directly.
        for (matchId in matchIdLiveMap.keys) {
            val data = mainMap[matchId] as JSONObject?
            if (data != null) {
                val item = matchIdLiveMap.getJSONObject(matchId)
                data["elapsedTime"] = item.getString(
                    "elapsedTime"
                )
                val status = data.getIntValue("status")
                data["status"] = item.getIntValue("status")
                val scoreOld = data.getJSONArray("score")
                data["corner"] = item.getString("corner")
                data["score"] = item.getJSONArray("score")
                data["card"] = item.getJSONArray("card")
                // Records when this match last received live data, in epoch milliseconds.
                data["updateTime"] = System.currentTimeMillis()
                hasUpdate = true
            }
        }
        return hasUpdate
    } catch (e: Exception) {
        // Any exception shows a toast and makes the result false.
        e.printStackTrace()
        ToastUtils.showToast("放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return false
}
