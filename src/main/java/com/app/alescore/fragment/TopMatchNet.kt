/*
 * Posts the common parameters for "getExpertPlanTopList", with sportType taken from contentMode.
 * It returns the "listMatch" array inside "data", or null when any level is missing or the request
 * or parsing fails.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun FragmentExploreProgram.topMatchNet(): JSONArray? {
    val params = MainActivity.createCommonParams(activity, "getExpertPlanTopList")
    params["sportType"] = contentMode
    try {
        val body =  HttpClient
            .postString()
            .url(ApiUrls.API_URL)
            .content(params.toJSONString())
            .build()
            .execute()
            .body!!
        // Each safe call yields null when that key is absent, rather than throwing.
        return JSON.parseObject(body.string())?.getJSONObject("data")?.getJSONArray("listMatch")
    }catch (e:Exception){
        e.printStackTrace()
    }
    return null
}
