/*
 * Fetches changed odds and merges them into the activity's match map, returning true only when at
 * least one tracked match was updated. The built call is stored in the shared reference before it
 * runs, so a cancel handler holding the same reference can abort it while it blocks. Each updated
 * entry keeps its previous values under the matching *Last keys.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

suspend fun fetchBKMatchChangeOdds(barChat: BarChatRoomActivity, call: Ref.ObjectRef<HttpCall>): Boolean {
    val params = MainActivity.createCommonParams(barChat.activity, "getBkMatchChangeOdds")
    params.put("matchIdList", null)
    var changed = false
    try {
        // Stored before execute() so cancellation can reach the running call; connect and read
        // timeouts are 6000 ms each.
        call.element = HttpClient.getInstance().post(ApiUrls.baseUrl)
            .header("logRequest", "false")
            .header("logHeader", "false")
            .header("logResponse", "false")
            .header("retry", "0")
            .jsonBody(params.toJSONString())
            .build()
            .connectTimeout(6 * 1000L)
            .readTimeout(6 * 1000L)
        val response = call.element!!.execute()
        val content = response.body!!.string()
        val result = JSON.parseObject(content)
        // Missing data, a missing list or an empty list all return false without touching the map.
        val data = result.getJSONObject("data") ?: return false
        val oddsList = data.getJSONArray("oddsList") ?: return false
        if (!AppUtils.isNotEmptyArray(oddsList)) return false
        var flag = false
        for (i in 0 until oddsList.size) {
            val item = oddsList.getJSONObject(i)
            val matchId = item.getLongValue("matchId")
            // Ids are looked up as strings, so 123L becomes key "123"; matches not in mainMap are
            // skipped.
            val playItem = barChat.mainMap[matchId.toString()] ?: continue
            // Copy the current value into the *Last key before overwriting it, so the old and new
            // odds sit side by side.
            playItem["bigsmallLast"] = playItem.getString("bigsmall")
            playItem["bigsmall"] = item.getString("bigsmall")
            playItem["oddsLetLast"] = playItem.getString("oddsLet")
            playItem["oddsLet"] = item.getString("oddsLet")
            playItem["oddsEuropeLast"] = playItem.getString("oddsEurope")
            playItem["oddsEurope"] = item.getString("oddsEurope")
            flag = true
        }
        changed = flag
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return changed
}
