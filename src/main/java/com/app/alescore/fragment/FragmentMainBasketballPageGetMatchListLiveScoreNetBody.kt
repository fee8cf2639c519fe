/*
 * Fetches live status and scores for basketball matches and overwrites five fields on each
 * matching mainMap entry. Unlike the odds refresh, no previous values are kept. It uses the same
 * call-holder arrangement, and true means at least one entry changed.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

/**
 * 刷新比分 状态
 */
suspend fun FragmentMainBasketballPage.getMatchListLiveScoreNetBody(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val params = MainActivity.createCommonParams(activity, "getBkMatchListLiveScore")
    params["matchIdList"] = null
    try {
        val url = ApiUrls.SERVER_URL
        call.element = HttpClient.post().url(url)
            .addHeader("logRequest", "false")
            .addHeader("logHeader", "false")
            .addHeader("logResponse", "false")
            .content(params.toJSONString())
            .build().connectTimeout(6000L).readTimeout(6000L)
        val body = call.element!!.execute().body
        val json = JSON.parseObject(body!!.string())
        val data = json.getJSONObject("data") ?: return false
        // Keys of this map are used directly as mainMap keys, with no conversion.
        val matchIdLiveMap = data.getJSONObject("matchIdLiveMap") ?: return false
        val refresh = Ref.BooleanRef()
        // The result of map is discarded; the loop is run only to update the entries.
        matchIdLiveMap.keys.map {
            val match = mainMap[it]
            if (match != null) {
                val live = matchIdLiveMap.getJSONObject(it)
                // getIntValue yields 0 when "status" is absent, so a missing status still
                // overwrites the old one.
                match["status"] = live.getIntValue("status")
                match["statusDesc"] = live.getString("statusDesc")
                match["score"] = live.getJSONArray("score")
                match["extraScore"] = live.getJSONArray("extraScore")
                match["remainTime"] = live.getString("remainTime")
                refresh.element = true
            }
        }
        return refresh.element
    } catch (e: Exception) {
        e.printStackTrace()
        // As in the odds refresh, a failure shows a toast and ends with false.
        ToastUtils.show("放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return false
}
