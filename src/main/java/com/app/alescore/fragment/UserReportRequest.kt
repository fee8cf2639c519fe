/*
 * Posts chatroomUserReport with the report type, plus the message text and sender read from the ct
 * and from keys of reportInfo, and returns the parsed reply. The call blocks on execute, and any
 * exception, including a missing body, is printed and yields null.
 */
package com.app.alescore.fragment

import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.JsonObject
import unnamed.JsonParser

/**
 * Sends a user report to the server API and returns the response.
 */
internal suspend fun FragmentChatRoom.sendUserReport(reportType: Int, reportInfo: JsonObject): JsonObject? {
    var response: JsonObject? = null
    val jsonObjectPost3 = MainActivity.buildApiParams(activity, "chatroomUserReport")
    jsonObjectPost3.put("apiName", "chatroomUserReport")
    jsonObjectPost3.put("type", reportType)
    jsonObjectPost3.put("content", reportInfo.getString("ct"))
    // The reported user is whoever sent the message in reportInfo, taken from its from key.
    jsonObjectPost3.put("userId", reportInfo.getString("from"))
    try {
        val postBody = HttpClient.postString().url(ApiUrls.API_URL)
            .content(jsonObjectPost3.toJsonString())
            .build()
            .execute()
            .body!!
        response = JsonParser.parseObject(postBody.string())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return response
}
