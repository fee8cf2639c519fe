/*
 * Requests "getBkMatchChangeOdds" and keeps the HttpCall in the shared Ref, so a cancel handler
 * can abort it while it runs. For each entry in data.oddsList whose matchId is in
 * fragment.mainMap, it moves the current bigsmall, oddsLet and oddsEurope into their "Last" fields
 * and writes the new values. It returns true only when at least one match was updated. A missing
 * data object or an empty list returns false quietly, and an exception returns false and shows a
 * toast.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

suspend fun matchChangeOddsNetTask(
    fragment: FragmentBKLiveImportant,
    call: Ref.ObjectRef<HttpCall?>
): Boolean {
    var needRefresh = false
    val params = MainActivity.createCommonParams(fragment.activity, "getBkMatchChangeOdds")
    val matchIdList:JSONArray? = null
    params["matchIdList"] = matchIdList
    try {
        // The call is stored before execute, so the handler can reach it during the blocking
        // request.
        call.element = HttpClient.postString()
            .url(ApiUrls.API_URL)
            .addHeader("logRequest", "false")
            .addHeader("logHeader", "false")
            .addHeader("logResponse", "false")
            .content(params.toJSONString())
            .build()
            .readTimeOut(6000L)
            .writeTimeOut(6000L)
        val response = call.element!!.execute()
        val jsonStr: String = response.body!!.string()
        val data: JSONObject = JSON.parseObject(jsonStr).getJSONObject("data")
            ?: return false
        val matchOddsList = data.getJSONArray("oddsList") ?: return false
        if (!AppUtils.isNotEmptyArray(matchOddsList)) {
            return false
        }
        // the result only counts once the whole list has been applied
        var changed = false
        for (i in matchOddsList.indices) {
            val matchOdds: JSONObject = matchOddsList.getJSONObject(i)
            // The id is read as a number and turned back into a string to match mainMap keys, so
            // 12345 becomes "12345". A missing matchId reads as 0.
            val mainId = matchOdds.getLongValue("matchId")
            val liveObj: JSONObject? = fragment.mainMap[mainId.toString()] as JSONObject?
            if (liveObj != null) {
                // Each "Last" field must copy the old value before it is overwritten; reversing
                // the order would store the new value twice.
                liveObj["bigsmallLast"] = liveObj.getString("bigsmall")
                liveObj["bigsmall"] = matchOdds.getString("bigsmall")
                liveObj["oddsLetLast"] = liveObj.getString("oddsLet")
                liveObj["oddsLet"] = matchOdds.getString("oddsLet")
                liveObj["oddsEuropeLast"] = liveObj.getString("oddsEurope")
                liveObj["oddsEurope"] = matchOdds.getString("oddsEurope")
                changed = true
            }
        }
        // This is set only after the whole loop. If an exception occurs partway, it stays false
        // even though earlier matches were already changed.
        needRefresh = changed
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return needRefresh
}
