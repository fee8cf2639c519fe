/*
 * Fetches changed odds and merges the bigsmall, oddsAsia and oddsEurope values into the activity's
 * match map, returning true only when a tracked match was updated. The call is stored in the
 * shared reference before it runs, so a cancel handler can abort it mid-request. Previous values
 * are kept under the *Last keys.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

suspend fun fetchMatchChangeOdds(barChat: BarChatRoomActivity, call: Ref.ObjectRef<HttpCall>): Boolean {
    val params = MainActivity.createCommonParams(barChat.activity, "getMatchChangeOdds")
    params.put("matchIdList", null)
    var changed = false
    try {
        // Stored before execute() so a cancel handler can reach it; both timeouts are 6000 ms.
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
        val data = result.getJSONObject("data") ?: return false
        // A missing data object, missing list or empty list returns false with the map left
        // untouched.
        val oddsList = data.getJSONArray("oddsList")  ?: return false
        if (!AppUtils.isNotEmptyArray(oddsList)) return false

        // A mutable holder used like a local boolean; it becomes true at the first match found in
        // mainMap.
        val flag = Ref.BooleanRef()

        for (i in 0 until oddsList.size) {
            val item = oddsList.getJSONObject(i)
            val matchId = item.getLongValue("matchId")
            // The match id is turned into a string key; an id with no entry is skipped.
            val playItem = barChat.mainMap[matchId.toString()] ?: continue
            // Each old value is saved into its *Last key before the new value replaces it.
            playItem["bigsmallLast"] = playItem.getString("bigsmall")
            playItem["bigsmall"] = item.getString("bigsmall")
            playItem["oddsAsiaLast"] = playItem.getString("oddsAsia")
            playItem["oddsAsia"] = item.getString("oddsAsia")
            playItem["oddsEuropeLast"] = playItem.getString("oddsEurope")
            playItem["oddsEurope"] = item.getString("oddsEurope")
            flag.element = true
        }

        changed = flag.element
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return changed
}
