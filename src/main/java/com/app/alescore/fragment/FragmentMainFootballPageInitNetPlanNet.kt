/*
 * Posts a getExpertPlanMatchStat request, built from the common parameters plus sportType 1, to
 * the API address and returns the reply body parsed as one JSON object.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun initNetPlanNet(context: FragmentMainFootballPage): JSONObject? {
    val params = MainActivity.createCommonParams(context.activity, "getExpertPlanMatchStat")
    // Set after the common parameters, so it replaces any sportType value they already hold.
    params["sportType"] = 1
    val url = ApiUrls.API_URL
    // Any exception is printed and becomes a null result, so callers must handle null.
    return try {
        val response =
            HttpClient.post().url(url).content(params.toJSONString()).build().execute()
        val rawData = response.body?.string()
        return JSON.parseObject(rawData)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
