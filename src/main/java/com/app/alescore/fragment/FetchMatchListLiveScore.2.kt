package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.SpHelper
import unnamed.ToastUtils

/**
 * Returns true when any key of matchIdLiveMap matches an entry in mainMap; otherwise, or on any
 * exception, returns false.
 */
internal suspend fun FragmentCollectFootballLeague.fetchMatchListLiveScore(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val params = MainActivity.createCommonParams(activity, "getMatchListLiveScore")
    params["matchIdList"] = null
    try {
        call.element = HttpClient.post().url(ApiUrls.API_URL)
            .addHeader("logRequest", "false")
            .addHeader("logHeader", "false")
            .addHeader("logResponse", "false")
            .content(params.toJSONString())
            .build()
            .connectTimeout(6000L)
            .readTimeout(6000L)
        val response = call.element!!.execute()
        val result = JSON.parseObject(response.body!!.string())
        // If data is absent this call throws, and the catch below ends in false.
        val data = result.getJSONObject("data").getJSONObject("matchIdLiveMap")
        val keySet = data?.keySet() ?: return false
        val hasChange = BooleanArray(1) {false}
        for (key in keySet) {
            val biSai = mainMap[key]
            if (biSai != null) {
                val element = data.getJSONObject(key)
                biSai["elapsedTime"] = element.getString("elapsedTime")
                biSai.getIntValue("status")
                biSai["status"] = element.getIntValue("status")
                biSai.getJSONArray("score")
                biSai["corner"] = element.getString("corner")
                biSai["score"] = element.getJSONArray("score")
                biSai["card"] = element.getJSONArray("card")
                if (SpHelper.isGoalCollectOnly(activity)) {
                    biSai.getIntValue("collected")
                }
                // Stamps each matched entry with the local time of this update.
                biSai["updateTime"] = System.currentTimeMillis()
                hasChange[0] = true
            }
        }
        return hasChange[0]
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return false
}
