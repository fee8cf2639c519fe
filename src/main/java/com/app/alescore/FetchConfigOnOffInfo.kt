/*
 * Sends a getConfigOnOffInfo request, waits for the reply and returns only its data object.
 * userSettingNet is a second name for the same call.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

fun fetchConfigOnOffInfo(activity: BaseActivity): JSONObject? {
    val paramJsonObj = MainActivity.buildRequest(activity, "getConfigOnOffInfo")
    try {
        val response = HttpClient.instance
            .url(ApiUrls.API_URL)
            .jsonBody(paramJsonObj.toJSONString())
            .build()
            .execute()
        // A null body or unparsable text throws and falls into the catch, which returns null. A
        // reply without a data key also returns null.
        return JSON.parseObject(response.body!!.string()).getJSONObject("data")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/** The name the user-setting sync calls this request by. */
fun userSettingNet(activity: BaseActivity): JSONObject? = fetchConfigOnOffInfo(activity)
