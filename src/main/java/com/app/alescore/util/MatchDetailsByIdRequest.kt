/*
 * Posts a getMatchDetailsById request for one match and returns the data object of the reply, or
 * null if the call, the body or the parse fails.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import okhttp3.ResponseBody
import unnamed.HttpClient
import unnamed.ApiUrls

suspend fun matchDetailsByIdRequest(activity: BaseActivity, matchId: Long, winLoseRecord: Boolean): JSONObject? {
    val mRequest = MainActivity.createRequest(activity, "getMatchDetailsById").apply {
        put("matchId", matchId)
        // The winLoseRecord flag is sent as a boolean alongside the id, and it is passed on
        // unchanged from the caller.
        put("winLoseRecord", winLoseRecord)
    }
    try {
        val response = HttpClient.postString()
            .url(ApiUrls.API_URL)
            .content(mRequest.toJSONString())
            .build()
            .execute()
        val resBody: ResponseBody = response.body!!
        val data = JSON.parseObject(resBody.string())
        // Only the data object is returned, and the rest of the reply envelope is dropped.
        return data?.getJSONObject("data")
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
