/*
 * Posts the common request parameters for "getMatchInfomationStat" to the API URL, blocking inside
 * the suspend call. It returns the response's "data" object, or null when that object is missing
 * or when the request, body or parsing fails.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import okhttp3.ResponseBody
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun FragmentExploreProgram.statNet(): JSONObject? {

    val json = MainActivity.createCommonParams(activity, "getMatchInfomationStat")
    var body : ResponseBody ?= null
    try {
        body =  HttpClient
            .postString()
            .url(ApiUrls.API_URL)
            .content(json.toJSONString())
            .build()
            .execute()
            .body!!
        return JSON.parseObject(body.string())?.getJSONObject("data")
    }catch (e:Exception){
        e.printStackTrace()
    }
    return null
}
