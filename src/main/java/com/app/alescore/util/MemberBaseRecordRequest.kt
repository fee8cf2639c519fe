/*
 * Posts a getMemberBaseRecord request and accepts the reply only when its data object has a
 * positive memberId, returning null in every other case.
 */
package com.app.alescore.util

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import okhttp3.ResponseBody
import unnamed.HttpClient as ApiClient
import unnamed.ApiUrls

suspend fun memberBaseRecordRequest(context: Context, memberId: String? = null): JSONObject? {
    val mRequest = MainActivity.createRequest(context, "getMemberBaseRecord").apply {
         // If the caller gives no id, the logged-in user's id is sent instead.
         put("memberId", memberId?:BaseActivity.getUserId(context))
    }
    try {
        val response = ApiClient.postString()
            .url(ApiUrls.API_URL)
            .content(mRequest.toJSONString())
            .build()
            .execute()
        val resBody: ResponseBody = response.body!!
        val data = JSON.parseObject(resBody.string())
        if (data != null) {
            val temp:JSONObject? = data.getJSONObject("data")
            // A data object whose memberId is absent or 0 is treated as no record. For example,
            // {"data":{"memberId":0}} returns null.
            if (temp != null && temp.getLongValue("memberId") > 0L) {
                return temp
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
    // Reached when the parse gives null, the data object is missing, or the id check fails.
    return null
}
