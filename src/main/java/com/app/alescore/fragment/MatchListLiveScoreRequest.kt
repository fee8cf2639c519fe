/*
 * Polls live scores for basketball matches and copies status, description, score arrays and
 * remaining time into the matching objects in mainMap. The keys of matchIdLiveMap are used
 * directly as mainMap keys. Returns true if any key matched; a missing map, request failure or
 * parse error returns false, the last two after logging and a toast.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

internal suspend fun FragmentCollectBasketballLeague.fetchMatchListLiveScore(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val paramObject = MainActivity.createCommonParams(activity, "getBkMatchListLiveScore")
    paramObject["matchIdList"] = null
    try {
        call.element = HttpClient.newRequest()
            .url(ApiUrls.API_URL)
            .header("logRequest", "false")
            .header("logHeader", "false")
            .header("logResponse", "false")
            .jsonBody(paramObject.toJSONString())
            .build()
            .connectTimeout(6000L)
            .readTimeout(6000L)
        val body = call.element!!.execute().body!!
        val parse = JSON.parseObject(body.string())
        // A missing data object makes the next line throw, which lands in the catch, so the result
        // is false.
        val data = parse.getJSONObject("data")
        val matchIdLiveMap = data.getJSONObject("matchIdLiveMap") ?: return false
        val keys = matchIdLiveMap.keys ?: return false
        var isChange = false
        keys.forEach { key ->
            val matchInfo = synchronized(mainMap) { mainMap[key] } as JSONObject?
            if (matchInfo != null) {
                val matchLive = matchIdLiveMap.getJSONObject(key)
                // No Last copies are kept here, so earlier live values are simply overwritten.
                matchInfo["status"] = matchLive.getIntValue("status")
                matchInfo["statusDesc"] = matchLive.getString("statusDesc")
                matchInfo["score"] = matchLive.getJSONArray("score")
                matchInfo["extraScore"] = matchLive.getJSONArray("extraScore")
                matchInfo["remainTime"] = matchLive.getString("remainTime")
                isChange = true
            }
        }
        return isChange
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return false
}
