/*
 * Fetches live scores for the matches and writes elapsed time, status, corner, score, card and an
 * update timestamp into each match known to mainMap. The call is stored in the caller's ObjectRef
 * before it executes, and both timeouts are 6 seconds. The result is true only when at least one
 * returned id matched. A missing data object or matchIdLiveMap returns false silently, while an
 * exception returns false and shows a toast.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.SpHelper
import unnamed.ToastUtils

/**
 * 比分模块
 */
internal suspend fun FBLeagueMatchListActivity.fetchMatchListLiveScore(call: Ref.ObjectRef<HttpCall?>): Boolean {
    
    val parameter = MainActivity.createCommonParams(activity, "getMatchListLiveScore")

    val matchIdList: String? = null

    parameter["matchIdList"] = matchIdList

    return try {

        call.element = HttpClient.get()
            .base(ApiUrls.BASE_URL)
            .header("logRequest", "false")
            .header("logHeader", "false")
            .header("logResponse", "false")
            .content(parameter.toJSONString())
            .build()
            .connTimeOut(6_000L)
            .readTimeOut(6_000L)

        val json = JSON.parseObject(call.element!!.execute().body!!.string())

        val data = json.getJSONObject("data") ?: return false

        val matchIdLiveMap = data.getJSONObject("matchIdLiveMap") ?: return false

        // Only report success when at least one known match was updated
        var updated = false

        // The map's keys are match id strings and are used directly as mainMap keys.
        for (mid in matchIdLiveMap.keys) {

            val biSai = mainMap[mid] as? JSONObject ?: continue
            // If the id maps to a non-object value, this is null and the field reads below throw,
            // which ends the whole pass in the catch.
            val liveDto = matchIdLiveMap.getJSONObject(mid)

            biSai["elapsedTime"] = liveDto.getString("elapsedTime")

            val status = biSai.getIntValue("status")

            biSai["status"] = liveDto.getIntValue("status")

            val scoreArray = biSai.getJSONArray("score")

            biSai["corner"] = liveDto.getString("corner")

            biSai["score"] = liveDto.getJSONArray("score")

            biSai["card"] = liveDto.getJSONArray("card")

            val collect = if (SpHelper.isGoalCollectOnly(activity)) {
                biSai.getIntValue("collected")
            } else {
                2
            }

            // The timestamp is in epoch milliseconds and is refreshed on every match touched in
            // this pass.
            biSai["updateTime"] = System.currentTimeMillis()

            updated = true
        }

        updated
    } catch (e: Exception) {

        e.printStackTrace()

        ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")

        false
    }
}
