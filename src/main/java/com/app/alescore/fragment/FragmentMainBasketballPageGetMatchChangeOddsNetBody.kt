/*
 * Fetches changed basketball odds from the server and copies them onto matching entries of
 * mainMap, keeping each entry's previous value under a key ending in "Last". The HTTP call is
 * placed in the shared holder so the matching cancel handler can abort it. The result is true only
 * when at least one entry in mainMap was updated.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ApiUrls
import unnamed.ToastUtils

/********
 * 赔率刷新
 */
suspend fun FragmentMainBasketballPage.getMatchChangeOddsNetBody(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val params = MainActivity.createCommonParams(activity, "getBkMatchChangeOdds")
    params["matchIdList"] = null
    try {
        val url = ApiUrls.SERVER_URL
        // Storing the call before it runs lets the cancel handler reach it while the request is
        // still in progress.
        call.element = HttpClient.post().url(url)
            .addHeader("logResponse", "false")
            .addHeader("logHeader", "false")
            .addHeader("logRequest", "false")
            .content(params.toJSONString())
            .build().connectTimeout(6000L).readTimeout(6000L)
        val body = call.element!!.execute().body
        val json = JSON.parseObject(body!!.string())
        // A missing "data" or "oddsList" ends with false and no toast; an empty list also falls
        // through to false.
        val data = json.getJSONObject("data") ?: return false
        val oddsList = data.getJSONArray("oddsList") ?: return false
        if (AppUtils.isNotEmptyArray(oddsList)) {
            val refresh = Ref.BooleanRef()
            for (i in 0 until oddsList.size) {
                val sub = oddsList.getJSONObject(i)
                val matchId = sub.getLongValue("matchId")
                // The numeric id is turned into a string for the lookup, so an id of 123 reads key
                // "123"; ids missing from mainMap are skipped.
                val match = mainMap[matchId.toString()]
                if (match != null) {
                    // The current value is copied out before it is overwritten, so "bigsmallLast"
                    // holds the odds from before this refresh.
                    match["bigsmallLast"] = match.getString("bigsmall")
                    match["bigsmall"] = sub.getString("bigsmall")
                    match["oddsLetLast"] = match.getString("oddsLet")
                    match["oddsLet"] = sub.getString("oddsLet")
                    match["oddsEuropeLast"] = match.getString("oddsEurope")
                    match["oddsEurope"] = sub.getString("oddsEurope")
                    refresh.element = true
                }
            }
            return refresh.element
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return false
}
