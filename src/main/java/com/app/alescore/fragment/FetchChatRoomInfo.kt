/*
 * Fetches the current chat room's info by posting common parameters plus room type, room id, a
 * history flag and the chat language. The whole parsed response is returned, not only its data
 * part, and any failure while sending, reading or parsing yields null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun FragmentChatRoomNoTranslate.fetchChatRoomInfo(loadHistory: Boolean): JSONObject? {
    val obj = MainActivity.createCommonParams(activity, "getChatroomInfoApi")
        .apply {
            put("roomType", roomType)
            put("roomTypeId", id)
            put("needNearMsgList", loadHistory)
            put("chatLang", getChatLang())
        }
    return try {
        val body = HttpClient.post().url(ApiUrls.API_URL).content(obj.toJSONString()).build()
            .timeout(6000L)
            .execute().body
        // A null body throws from !!, and the catch turns that into a null result like any network
        // or parse error.
        val jsonObj = JSON.parseObject(body!!.string())
        val data = jsonObj.getJSONObject("data")
        if (data != null) {
            data.getJSONArray("msgList")
        }
        jsonObj
    } catch (e: java.lang.Exception) {
        e.printStackTrace()

        return null
    }
}
