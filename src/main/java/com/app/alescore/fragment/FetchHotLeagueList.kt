/*
 * Posts a getHotLeagueList request with top set to true and parses the JSON reply. The built
 * HttpCall is put into the caller's ref before it executes, so the caller holds it while the
 * request runs. When data.leagueList exists, the leading leagues get collected set to 0 before the
 * whole reply is returned. Any exception during the request or parsing yields null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.ChartScale
import unnamed.HttpCall
import unnamed.HttpClient

suspend fun FragmentCollectFootballLeague.fetchHotLeagueList(call: Ref.ObjectRef<HttpCall?>): JSONObject? {
    val params = MainActivity.createCommonParams(activity, "getHotLeagueList")
    params["top"] = true
    call.element = HttpClient.post()
        .url(ApiUrls.API_URL).content(params.toJSONString()).build()
    try {
        val response = call.element!!.execute()
        // The !! throws when the response has no body; that exception is caught below like network
        // or parse failures and ends in a null return.
        val bodyStr = response.body!!.string()
        val result = JSON.parseObject(bodyStr)
        val data = result?.getJSONObject("data")
        val leagueList = data?.getJSONArray("leagueList")
        // A missing data object or leagueList returns the parsed reply unchanged.
        if (leagueList == null) {
            return result
        }
        // Only the first six leagues are reset to not collected
        val size = ChartScale.coerceAtMost(6,leagueList.size)
        for (i in 0 until size) {
            val item = leagueList.getJSONObject(i)
            item["collected"] = 0
        }
        return result
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
