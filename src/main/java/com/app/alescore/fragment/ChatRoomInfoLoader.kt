/*
 * Posts getChatroomInfoApi with the fragment's roomType, roomId and chatLang plus the
 * needNearMsgList flag, using a 6000 ms connect timeout. It returns the whole parsed reply, and
 * any failure during the request or parsing is printed and yields null.
 */
package com.app.alescore.fragment

import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.JsonObject
import unnamed.JsonParser

/**
 * Loads the chat room info, optionally with the recent messages.
 */
internal suspend fun FragmentChatRoom.loadChatRoomInfo(needNearMsgList: Boolean): JsonObject? {
    var roomInfo: JsonObject? = null
    val jsonObjectPost2 = MainActivity.buildApiParams(activity, "getChatroomInfoApi")
    jsonObjectPost2.put("roomType", roomType)
    jsonObjectPost2.put("roomTypeId", roomId)
    jsonObjectPost2.put("needNearMsgList", needNearMsgList)
    jsonObjectPost2.put("chatLang", chatLang)
    try {
        val postBody = HttpClient.postString().url(ApiUrls.API_URL)
            .content(jsonObjectPost2.toJsonString())
            .build()
            .connectTimeout(6000L)
            .execute()
            .body!!
        roomInfo = JsonParser.parseObject(postBody.string())
        val dataObj = roomInfo.getJsonObject("data")
        dataObj?.getJsonArray("msgList")
    } catch (e: Exception) {
        e.printStackTrace()
        // The reset stops a reply that was parsed before a later exception from being returned.
        roomInfo = null
    }
    return roomInfo
}
