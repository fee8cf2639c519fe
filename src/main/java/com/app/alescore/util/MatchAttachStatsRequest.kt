/*
 * Posts a getMatchAttachStats request for one match and returns only the data object from the
 * parsed reply, or null when anything goes wrong.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import okhttp3.ResponseBody
import unnamed.HttpClient
import unnamed.ApiUrls

suspend fun matchAttachStatsRequest(activity: BaseActivity, matchId: Long?): JSONObject? {
    val mRequest = MainActivity.createRequest(activity, "getMatchAttachStats").apply {
        // A null matchId is still passed to put, so the request is sent whether or not an id is
        // present.
        put("matchId", matchId)
    }
    try {
        val response = HttpClient.postString()
            .url(ApiUrls.API_URL)
            .content(mRequest.toJSONString())
            .build()
            .execute()
        // A missing body throws and ends up in the catch.
        val resBody: ResponseBody = response.body!!
        val data = JSON.parseObject(resBody.string())
        // The safe call covers a null parse result, and a reply without a data object also yields
        // null.
        return data?.getJSONObject("data")
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
