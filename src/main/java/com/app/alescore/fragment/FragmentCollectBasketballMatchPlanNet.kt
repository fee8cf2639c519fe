/*
 * Posts a getExpertPlanMatchStat request for sport type 2 and returns the parsed response, or null
 * when the request or parsing throws.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun FragmentCollectBasketballMatch.planNet(): JSONObject? {
    val body = MainActivity.createCommonParams(activity, "getExpertPlanMatchStat").apply {
        put("sportType", 2)
    }.toJSONString()
    var json: JSONObject?
    try {
        val res = HttpClient.postString().url(ApiUrls.API_URL).content(body).build().execute()
        json = JSON.parseObject(res.body?.string())
    } catch (e: Exception) {
        // Failures are only printed, so callers must handle null.
        json = null
        e.printStackTrace()
    }
    return json
}
