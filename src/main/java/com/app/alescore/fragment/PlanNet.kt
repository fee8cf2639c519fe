/*
 * Posts a getExpertPlanMatchStat request with sportType 1 and returns the parsed response body.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun FragmentFBLiveAll.planNet(): JSONObject? {

    val params = MainActivity.createCommonParams(activity, "getExpertPlanMatchStat")
    params["sportType"] = 1

    return try {
        val result = HttpClient.postString().from(ApiUrls.API_URL)
            .toJSONObject(params.toJSONString())
            .subThreadParse()
            .execute()
            .body
        JSON.parseObject(result?.string())
    } catch (e: Exception) {
        // Any failure in the request or the parsing gives null instead of being passed on.
        e.printStackTrace()
        null
    }
}
