/*
 * Requests changed odds with 6-second timeouts and logging headers turned off. It then copies each
 * returned entry into its mainMap row and keeps the previous values in the *Last fields.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

/**
 * Fetches changed odds and merges them into [mainMap]; returns whether any match was updated.
 */
suspend fun FragmentFBLiveAll.fetchChangeOdds(
    call: Ref.ObjectRef<HttpCall?>,
): Boolean {
    val obj = MainActivity.createCommonParams(activity, "getMatchChangeOdds")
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
        // The request is stored before execute, so a handler sharing this Ref, such as
        // CancelChangeOddsCall, can cancel the call while it blocks.
        call.element = request
        val response = request.execute()
        val responseBody = response.body
        // A missing data object or oddsList returns false. A null body throws and ends in the
        // catch.
        val dataJson = JSON.parseObject(responseBody!!.string())
            .getJSONObject("data")
            ?: return false
        val oddsList = dataJson.getJSONArray("oddsList")
            ?: return false
        if (!AppUtils.isNotEmptyArray(oddsList)) {
            return false
        }
        var hasUpdate = false
        val oddsCount = oddsList.size
        for (i in 0 until oddsCount) {
            val item = oddsList.getJSONObject(i)
            // mainMap keys are strings, so the long id is converted. Entries whose id is not in
            // mainMap are skipped.
            val matchId = item.getLongValue("matchId").toString()
            val data = mainMap[matchId]
            if (data != null) {
                // The old value is saved before the overwrite. For example, if bigsmall holds 2.5
                // it moves to bigsmallLast, and the new value replaces it.
                data["bigsmallLast"] = data.getString("bigsmall")
                data["bigsmall"] = item.getString("bigsmall")
                data["oddsAsiaLast"] = data.getString("oddsAsia")
                data["oddsAsia"] = item.getString("oddsAsia")
                data["oddsEuropeLast"] = data.getString("oddsEurope")
                data["oddsEurope"] = item.getString("oddsEurope")
                hasUpdate = true
            }
        }
        return hasUpdate
    } catch (e: Exception) {
        e.printStackTrace()
        // Network or parse failures show a toast and return false, which the caller sees as no
        // update.
        ToastUtils.showToast("放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return false
}
