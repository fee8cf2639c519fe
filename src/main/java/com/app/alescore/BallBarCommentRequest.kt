/*
 * Posts a comment for the current bar, optionally addressed to another user, and returns the
 * parsed server reply, or null if the request or parsing throws.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun requestBallBarComment(barChat: BarChatRoomActivity, text: String, atUser: JSONObject?): JSONObject? {
    val params = MainActivity.createCommonParams(barChat.activity, "ballBarCommentContentSet")
    params.put("content", text)
    params.put("ballBarPlanId", barChat.barId)
    // A null info or atUser puts null for the member id and name fields.
    params.put("barPersonId", barChat.info?.getLongValue("memberId"))
    params.put("atUserMemberId", atUser?.getLongValue("memberId"))
    params.put("atUserName", atUser?.getString("name"))
    var result: JSONObject? = null
    try {
        // Only the retry header is set; no custom timeouts are applied.
        val response = HttpClient.getInstance().post(ApiUrls.baseUrl)
            .header("retry", "0")
            .jsonBody(params.toJSONString())
            .build().execute()
        val content = response.body!!.string()
        result = JSON.parseObject(content)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}
