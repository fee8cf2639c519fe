/*
 * Uploads one user event to the API. It returns true only when the request executes without
 * throwing.
 */
package com.app.alescore

import android.content.Context
import com.alibaba.fastjson.JSONArray
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun putUserEventNet(
    context: Context,
    eventType: Int,
    attentionType: Int?,
    attentionIdList: JSONArray?,
    onlineTime: Int?
): Boolean {
    var returnBoolean = false
    val jsonObject = MainActivity.getRequestJson(context, "putDataUserEvent")
    // The event fields are added to the shared request JSON from getRequestJson. Null arguments
    // are still put under their keys.
    jsonObject["eventType"] = eventType
    jsonObject["attentionType"] = attentionType
    jsonObject["attentionIdList"] = attentionIdList
    jsonObject["onlineTime"] = onlineTime
    try {
        // The response is not read or checked, so true means only that execute returned. Any
        // exception leaves the result false.
        HttpClient.post().url(ApiUrls.API_URL)
            .content(jsonObject.toJSONString())
            .build()
            .execute()
        returnBoolean = true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return returnBoolean
}
