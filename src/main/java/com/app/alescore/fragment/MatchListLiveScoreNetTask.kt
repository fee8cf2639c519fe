/*
 * Requests "getBkMatchListLiveScore" with the HttpCall kept in the shared Ref for cancellation. It
 * copies status, statusDesc, score, extraScore and remainTime from data.matchIdLiveMap onto each
 * match that has the same key in fragment.mainMap. It returns true only when at least one match
 * was updated. Missing data or a missing map returns false quietly, and any exception returns
 * false and shows a toast.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

suspend fun matchListLiveScoreNetTask(
    fragment: FragmentBKLiveImportant,
    call: Ref.ObjectRef<HttpCall?>
): Boolean {
    var needRefresh = false
    val params = MainActivity.createCommonParams(fragment.activity, "getBkMatchListLiveScore")
    val matchIdList:JSONArray? = null
    params["matchIdList"] = matchIdList
    try {
        // The call is stored before execute, so a cancel handler can reach it during the request.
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
        val data = JSON.parseObject(jsonStr).getJSONObject("data")
            ?: return false
        val map = data.getJSONObject("matchIdLiveMap")
            ?: return false
        // the result only counts once the whole map has been applied
        var changed = false
        // Keys are used as strings straight from the response, with no conversion.
        for (key in map.keys) {
            val matchObj = fragment.mainMap[key] as JSONObject?
            if (matchObj != null) {
                val matchScore = map.getJSONObject(key)
                // A missing status reads as 0. The other fields are overwritten even when absent,
                // which replaces the old values with null.
                matchObj["status"] = matchScore.getIntValue("status")
                matchObj["statusDesc"] = matchScore.getString("statusDesc")
                matchObj["score"] = matchScore.getJSONArray("score")
                matchObj["extraScore"] = matchScore.getJSONArray("extraScore")
                matchObj["remainTime"] = matchScore.getString("remainTime")
                changed = true
            }
        }
        // This is set only after every key is processed, so an exception partway returns false
        // although earlier matches were already changed.
        needRefresh = changed
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return needRefresh
}
