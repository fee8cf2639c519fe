/*
 * Posts a getMemberFeedbackQuery request with no fields beyond those that createRequest sets, and
 * returns the whole parsed reply, or null on any failure.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import okhttp3.ResponseBody
import unnamed.HttpClient as ApiClient
import unnamed.ApiUrls

suspend fun memberFeedbackQueryRequest(activity: BaseActivity): JSONObject? {
    val mRequest = MainActivity.createRequest(activity, "getMemberFeedbackQuery")
    try {
        val response = ApiClient.postString()
            .url(ApiUrls.API_URL)
            .content(mRequest.toJSONString())
            .build()
            .execute()
        // A missing body throws and is caught below.
        val resBody: ResponseBody = response.body!!
        val data = JSON.parseObject(resBody.string())
            // Any reply that parses is returned unchanged, and a null parse stays null.
            return data?:null
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
