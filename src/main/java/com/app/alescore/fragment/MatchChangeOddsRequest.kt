/*
 * Polls the server for changed basketball odds and writes them into the match objects held in
 * mainMap, keeping each previous value under a matching Last key. The HttpCall is published
 * through the shared Ref before it executes, so holders of that Ref can cancel it. Returns true
 * only when at least one returned match exists in mainMap; missing data, an empty list or any
 * exception gives false.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

internal suspend fun FragmentCollectBasketballLeague.fetchMatchChangeOdds(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val paramObject = MainActivity.createCommonParams(activity, "getBkMatchChangeOdds")
    paramObject["matchIdList"] = null
    try {
        // Stored before execute so a canceller holding the same Ref can reach the in-flight call.
        call.element = HttpClient.newRequest()
            .url(ApiUrls.API_URL)
            .header("logResponse", "false")
            .header("logHeader", "false")
            .header("logRequest", "false")
            .jsonBody(paramObject.toJSONString())
            .build()
            .connectTimeout(6000L)
            .readTimeout(6000L)
        val body = call.element!!.execute().body!!
        val parse = JSON.parseObject(body.string())
        val json = parse.getJSONObject("data") ?: return false
        val jsonArray = json.getJSONArray("oddsList") ?: return false
        if (!AppUtils.isNotEmptyArray(jsonArray)) return false
        var isChange = false
        for (i in 0 until jsonArray.size) {
            val jsonItem = jsonArray.getJSONObject(i)
            val longValue = jsonItem.getLongValue("matchId")
            // mainMap is keyed by the matchId string, so matchId 1234 looks up "1234"; ids not
            // present are skipped.
            val matchItem = synchronized(mainMap) { mainMap[longValue.toString()] } as JSONObject?
            if (matchItem != null) {
                // Keep the previous odds so that changes can be highlighted
                matchItem["bigsmallLast"] = matchItem.getString("bigsmall")
                // Each Last field is copied before its value is overwritten, otherwise old and new
                // would hold the same odds.
                matchItem["bigsmall"] = jsonItem.getString("bigsmall")
                matchItem["oddsLetLast"] = matchItem.getString("oddsLet")
                matchItem["oddsLet"] = jsonItem.getString("oddsLet")
                matchItem["oddsEuropeLast"] = matchItem.getString("oddsEurope")
                matchItem["oddsEurope"] = jsonItem.getString("oddsEurope")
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
