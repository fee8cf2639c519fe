/*
 * Posts the given text as "ct" under getChatroomUserContentApi and returns the parsed JSON
 * response. It returns null when the request, the body read or the parse throws, so callers must
 * handle null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun requestChatroomUserContent(
    fragment: FragmentChatRoomNoTranslate,
    text: String?
): JSONObject? {
    val jsonObject = MainActivity.createCommonParams(
        fragment.activity,
        "getChatroomUserContentApi"
    ).apply {
        put("apiName", "getChatroomUserContentApi")
        put("ct", text)
    }
    return try {
        JSON.parseObject(
            HttpClient.getInstance().post(ApiUrls.apiUrl)
                .json(jsonObject.toJSONString())
                .build()
                .execute()
                .body!!
                .string()
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
