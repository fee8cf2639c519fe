/*
 * Reports a chat user by posting common parameters plus the report type index, the message text
 * ("ct") and the sender id ("from") taken from the reported item. Returns the parsed response, or
 * null if sending, reading or parsing fails.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun FragmentChatRoomNoTranslate.reportUser(reportTypeIndex: Int, item: JSONObject): JSONObject? {
    val obj = MainActivity.createCommonParams(activity, "chatroomUserReport").apply {
        put("apiName", "chatroomUserReport")
        put("type", reportTypeIndex)
        put("content", item.getString("ct"))
        put("userId", item.getString("from"))
    }
    return try {
        val body = HttpClient.post().url(ApiUrls.API_URL).content(obj.toJSONString()).build().execute().body
        JSON.parseObject(body!!.string())
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        return null
    }
}
