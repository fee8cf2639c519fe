/*
 * Builds a getMemberReadMsg request carrying msgType, posts it to the member endpoint and returns
 * the data object of the parsed reply. Network errors, a missing body or invalid JSON are printed
 * and become null, and so does a reply without data.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * activity is passed unchanged to buildRequestJson, which reads the device and user from it.
 */
suspend fun memberReadMsgRequest(activity: BaseActivity, msgType: Int?): JSONObject? {
    val contentObj = MainActivity.buildRequestJson(activity, "getMemberReadMsg")
    // The msgType key is put into contentObj even when msgType is null.
    contentObj["msgType"] = msgType
    return try {
        val url = ApiUrls.MEMBER_URL
        val client = HttpClient.create().url(url).content(contentObj.toJSONString()).build()
        val response = client.execute()
        // body!! throws on an absent body, and the catch below converts that into a null return.
        val result = JSON.parseObject(response.body!!.string())
        result?.getJSONObject("data")
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
