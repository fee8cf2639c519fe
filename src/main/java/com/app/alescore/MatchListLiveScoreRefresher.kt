/*
 * Polls live scores and merges them into the chat room's mainMap entries in place. The HttpCall is
 * stored in the shared Ref before it runs, so code holding the same Ref can reach the call while
 * it is in flight. refresh returns true only if at least one returned id is already in mainMap. A
 * missing data or map returns false, and an exception prints its trace, shows a toast and returns
 * false.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

class MatchListLiveScoreRefresher(private val barChatRoom: BarChatRoomActivity,private val call :Ref.ObjectRef<HttpCall?>) {

    suspend fun refresh(): Boolean {
        var result = false
        val commonParams = MainActivity.createCommonParams(
            barChatRoom.activity,
            "getMatchListLiveScore"
        );
        // matchIdList is always null, and fastjson omits nulls when it serializes, so no ids are
        // sent.
        val matchIdList = null
        commonParams["matchIdList"] = matchIdList
        try {
            // Request, header and response logging are off, retry is 0, and both the connect and
            // read timeouts are 6000 ms.
            call.element = HttpClient.instance().request(ApiUrls.MAIN_API_URL)
                .param("logRequest", "false")
                .param("logHeader", "false")
                .param("logResponse", "false")
                .param("retry", "0")
                .body(commonParams.toJSONString())
                .build()
                .connectTimeout(6000)
                .readTimeout(6000)
            val response = call.element!!.response()
            val data = JSON.parseObject(response.body!!.string())
                .getJSONObject("data") ?: return false
            val matchIdLiveMap = data.getJSONObject("matchIdLiveMap")
            val keys = matchIdLiveMap?.keys ?: return false
            var refreshOne = false
            // Ids missing from mainMap are skipped. A matched entry gets elapsedTime, status,
            // corner, score and card overwritten, and updateTime set to now.
            keys.forEach {
                val older: JSONObject? = barChatRoom.mainMap[it]
                older?.also { old ->
                    val newer = matchIdLiveMap.getJSONObject(it)
                    old["elapsedTime"] = newer.getString("elapsedTime")
                    val oldStatus = old.getIntValue("status")
                    old["status"] = newer.getIntValue("status")
                    val oldScore = old.getJSONArray("score")
                    old["corner"] = newer.getString("corner")
                    old["score"] = newer.getJSONArray("score")
                    old["card"] = newer.getJSONArray("card")
                    old["updateTime"] = System.currentTimeMillis()
                    refreshOne = true
                }
            }
            result = refreshOne
        } catch (ex: Exception) {
            ex.printStackTrace()
            ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
        }
        return result
    }

}
