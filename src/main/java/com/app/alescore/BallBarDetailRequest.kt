/*
 * Posts a getBallBarPlanDetail request for the chat room's barId and returns the response's data
 * object. load is suspending, so it must be called from a coroutine.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

class BallBarDetailRequest(private val barChatRoom: BarChatRoomActivity) {


    suspend fun load(): JSONObject? {
        var result: JSONObject? = null
        try {
            val commonParams = MainActivity.createCommonParams(barChatRoom.activity,"getBallBarPlanDetail");
            commonParams["ballBarPlanId"] = barChatRoom.barId
            val param = commonParams

            val resp = HttpClient.instance().request(ApiUrls.MAIN_API_URL)
                .body(param.toJSONString())
                .build()
                .response()
            // result stays null when the body is absent or has no data; exceptions are printed and
            // also yield null.
            JSON.parseObject(resp.body?.string())?.getJSONObject("data")?.let { result = it }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

}
