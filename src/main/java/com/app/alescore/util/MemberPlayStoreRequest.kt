/*
 * Sends a getMemberPlayStore request to the member endpoint and returns the reply's data field as
 * an array. Exceptions, including a missing body or malformed JSON, are printed and give null; a
 * reply without data also gives null.
 */
package com.app.alescore.util

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun memberPlayStoreRequest(context: Context): JSONArray? {
    val contentObj = MainActivity.buildRequestJson(context, "getMemberPlayStore")
    return try {
        val url = ApiUrls.MEMBER_URL
        val client = HttpClient.create().url(url).content(contentObj.toJSONString()).build()
        val response = client.execute()
        val result = JSON.parseObject(response.body!!.string())
        result?.getJSONArray("data")
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
