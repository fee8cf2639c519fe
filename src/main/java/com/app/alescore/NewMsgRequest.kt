/*
 * Sends ballBarCommentContentList for the chat room's barId with the recordId of the adapter's
 * first item. It returns data.listCommentContent as JSON objects, or null when any level is
 * missing or an exception occurs.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

class NewMsgRequest(private val barChatRoom: BarChatRoomActivity) {

    suspend fun load(): List<JSONObject>? {
        var resResult: List<JSONObject>? = null
        try {
            val commonParams = MainActivity.createCommonParams(
                barChatRoom.activity,
                "ballBarCommentContentList"
            );
            commonParams["ballBarPlanId"] = barChatRoom.barId
            // first() throws when the adapter is empty. That is caught and recordId becomes null,
            // which fastjson omits, so the body matches InitMsgRequest's.
            val lastRecodId = try {
                barChatRoom.adapter.data.first().getLongValue("recordId")
            } catch (ex: Exception) {
                null
            }
            commonParams["recordId"] = lastRecodId;
            val param = commonParams
            // Unlike InitMsgRequest, this call sets retry to 0.
            val resp = HttpClient.instance().request(ApiUrls.MAIN_API_URL)
                .param("retry", "0")
                .body(param.toJSONString())
                .build()
                .response()
            JSON.parseObject(resp.body?.string())?.let {
                it.getJSONObject("data")?.also {
                    it.getJSONArray("listCommentContent")?.also {
                        resResult = it.toJavaList(JSONObject::class.java)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return resResult
    }
}
