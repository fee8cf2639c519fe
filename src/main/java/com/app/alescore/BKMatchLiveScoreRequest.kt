/*
 * Fetches live scores and copies status, status text, score arrays and remaining time into the
 * activity's match map, returning true when at least one tracked match was updated. Unlike the
 * odds fetches, the call is never stored in a shared reference, so nothing outside can cancel it,
 * and failures are only printed.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun fetchBKMatchLiveScore(barChat: BarChatRoomActivity): Boolean {
    val params = MainActivity.createCommonParams(barChat.activity, "getBkMatchListLiveScore")
    params.put("matchIdList", null)
    var changed = false
    try {
        val response = HttpClient.getInstance().post(ApiUrls.baseUrl)
            .header("logRequest", "false")
            .header("logHeader", "false")
            .header("logResponse", "false")
            .header("retry", "0")
            .jsonBody(params.toJSONString())
            .build().connectTimeout(6 * 1000L)
            .readTimeout(6 * 1000L).execute()
        val content = response.body!!.string()
        val result = JSON.parseObject(content)
        val data = result.getJSONObject("data") ?: return false
        val liveScoreMap = data.getJSONObject("matchIdLiveMap")
        // A missing live map returns false; its keys are match ids used directly as mainMap keys.
        if (liveScoreMap?.keys == null) return false

        var flag = false

        for (id in liveScoreMap.keys) {
            // Ids with no entry in mainMap are skipped.
            val playItem = barChat.mainMap[id] ?: continue
            val scoreItem = liveScoreMap.getJSONObject(id)
            // getIntValue gives 0 when status is absent, while the string and array fields become
            // null.
            playItem["status"] = scoreItem.getIntValue("status")
            playItem["statusDesc"] = scoreItem.getString("statusDesc")
            playItem["score"] = scoreItem.getJSONArray("score")
            playItem["extraScore"] = scoreItem.getJSONArray("extraScore")
            playItem["remainTime"] = scoreItem.getString("remainTime")
            flag = true
        }

        changed = flag
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return changed
}
