/*
 * Requests page one of ten leagues at level 4 and returns the full parsed response, with every
 * league in data.leagueList marked collected = 0.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient

internal suspend fun FragmentCollectBasketballLeague.fetchMoreData(
    call: Ref.ObjectRef<HttpCall?>,
): JSONObject? {
    val paramObject = MainActivity.createCommonParams(activity, "getBkLeagueList")
    paramObject["level"] = 4
    paramObject["pageNo"] = 1
    paramObject["pageSize"] = 10
    // Built outside the try, so failures while building propagate to the caller instead of
    // returning null.
    call.element = HttpClient.newRequest()
        .url(ApiUrls.API_URL)
        .jsonBody(paramObject.toJSONString())
        .build()
    return try {
        val body = call.element!!.execute().body!!
        val json = JSON.parseObject(body.string())
        json?.getJSONObject("data")
            ?.getJSONArray("leagueList")
            ?.let { leagueList ->
                for (i in 0 until leagueList.size) {
                    val item = leagueList.getJSONObject(i)
                    item["collected"] = 0
                }
            }
        // The whole response is returned even when data or leagueList is absent; only exceptions
        // yield null.
        json
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
