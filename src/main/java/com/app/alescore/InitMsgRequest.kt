/*
 * Loads the chat room's comment list by sending ballBarCommentContentList with the barId and a
 * null recordId. It returns data.listCommentContent as a list of JSON objects.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

class InitMsgRequest(private val barChatRoom: BarChatRoomActivity) {

    suspend fun load(): List<JSONObject>? {
        var resResult: List<JSONObject>? = null
        try {
            val commonParams = MainActivity.createCommonParams(barChatRoom.activity, "ballBarCommentContentList");
            commonParams["ballBarPlanId"] = barChatRoom.barId
            // By default fastjson leaves null values out when it serializes, so recordId is not in
            // the request body.
            commonParams["recordId"] = null;
            val param = commonParams
            JSON.parseObject(HttpClient.instance().request(ApiUrls.MAIN_API_URL)
                .body(param.toJSONString())
                .build()
                .response().body?.string())?.let {
                    it.getJSONObject("data")?.also {
                        it.getJSONArray("listCommentContent")?.also {
                            resResult = it.toJavaList(JSONObject::class.java)
                        }
                    }}

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Null when the body, data or listCommentContent is missing, or when an exception was
        // printed.
        return resResult
    }
}
