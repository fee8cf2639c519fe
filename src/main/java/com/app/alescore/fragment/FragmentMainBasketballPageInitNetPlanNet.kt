/*
 * Fetches expert plan match statistics for sportType 2 and returns the parsed response, or null
 * when any exception is thrown.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun FragmentMainBasketballPage.initNetPlanNet(): JSONObject? {
    val params = MainActivity.createCommonParams(activity, "getExpertPlanMatchStat")
    params["sportType"] = 2
    try {
        val url = ApiUrls.SERVER_URL
        // No timeouts are set and the call is not stored in a holder, so this request cannot be
        // aborted from outside.
        val body = HttpClient.post().url(url).content(params.toJSONString()).build().execute().body
        return JSON.parseObject(body?.string())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
