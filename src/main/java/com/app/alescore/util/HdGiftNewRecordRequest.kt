/*
 * Builds a getHdGiftNewRecord request that carries the read value, posts it as a JSON string to
 * the API URL, and returns the whole parsed reply.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import okhttp3.ResponseBody
import unnamed.HttpClient as ApiClient
import unnamed.ApiUrls

suspend fun hdGiftNewRecordRequest(activity: BaseActivity, read: Int): JSONObject? {
    val mRequest = MainActivity.createRequest(activity, "getHdGiftNewRecord").apply {
        put("read", read)
    }
    try {
        val response = ApiClient.postString()
            .url(ApiUrls.API_URL)
            .content(mRequest.toJSONString())
            .build()
            .execute()
        // A missing body makes this throw, and the catch below turns that into a null result.
        val resBody: ResponseBody = response.body!!
        // Unlike the match and member requests, the full reply is returned rather than its data
        // field.
        return JSON.parseObject(resBody.string())
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
