/*
 * Posts getChatroomUserContentApi with the text held by contentRef under the key ct and returns
 * the whole parsed reply. The value is read once, when the request is built. The call blocks on
 * execute, and any exception, including a missing body, is printed and yields null.
 */
package com.app.alescore.fragment

import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.JsonObject
import unnamed.JsonParser
import unnamed.ObjectHolder

/**
 * Submits the chat text held by [contentRef] to the server and
 * returns the response.
 */
internal suspend fun FragmentChatRoom.fetchChatContent(contentRef: ObjectHolder<String>): JsonObject? {
    var response: JsonObject? = null
    val jsonObjectPost = MainActivity.buildApiParams(activity, "getChatroomUserContentApi")
    jsonObjectPost.put("apiName", "getChatroomUserContentApi")
    jsonObjectPost.put("ct", contentRef.value)
    try {
        val postBody = HttpClient.postString().url(ApiUrls.API_URL)
            .content(jsonObjectPost.toJsonString())
            .build()
            .execute()
            .body!!
        response = JsonParser.parseObject(postBody.string())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return response
}
