/*
 * Fetches expert plan match stats for sportType 2 and returns the parsed JSON. If the request or
 * parsing throws, it prints a stack trace and returns null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun FragmentBKLiveAll.fetchPlanNet(): JSONObject? {
    val params = MainActivity.createCommonParams(activity, "getExpertPlanMatchStat").apply {
        put("sportType", 2)
    }
    try {
        // No call ref is kept and no timeouts are set here, so this request cannot be cancelled
        // through a canceller.
        val response = HttpClient.instance().url(ApiUrls.API_URL)
            .body(params.toJSONString())
            .build().execute()
        return JSON.parseObject(response.body?.string())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
