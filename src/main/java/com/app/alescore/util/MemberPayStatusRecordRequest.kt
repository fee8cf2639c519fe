/*
 * Posts a getMemberPayStatusRecord request to the member endpoint and returns the whole parsed
 * reply, code and msg included, so the caller judges success itself. Any exception, such as a
 * missing body or bad JSON, returns null.
 */
package com.app.alescore.util

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun memberPayStatusRecordRequest(context: Context): JSONObject? {
    val contentObj = MainActivity.buildRequestJson(context, "getMemberPayStatusRecord")
    return try {
        val url = ApiUrls.MEMBER_URL
        val client = HttpClient.create().url(url).content(contentObj.toJSONString()).build()
        val response = client.execute()
        val result = JSON.parseObject(response.body!!.string())
        result
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
