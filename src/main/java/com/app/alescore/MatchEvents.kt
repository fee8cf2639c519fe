/*
 * Requests key events for the given live match ids and stores each returned event array on the
 * matching mainMap entry under eventList. Ids absent from mainMap are skipped. Every failure is
 * caught and printed, and the function returns true in all cases.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 关键事件
 */
internal suspend fun FBLeagueMatchListActivity.fetchMatchEvents(listLive: JSONArray): Boolean {

    val parameter = MainActivity.createCommonParams(activity, "getMatchLiveTextMainEventApi")

    parameter["matchIdList"] = listLive

    try {

        val response: okhttp3.Response =
            HttpClient.get()
                .base(ApiUrls.BASE_URL)
                .content(parameter.toJSONString())
                .build()
                .execute()

        // If data or eventMap is missing, the chained call throws a NullPointerException, which
        // the catch absorbs. In that case no match is changed.
        val dataForJS = JSON.parseObject(response.body!!.string())
            .getJSONObject("data")
            .getJSONObject("eventMap")

        val iterator = dataForJS.keys.iterator()

        while (iterator.hasNext()) {

            val matchIdStr = iterator.next()

            val matchInfo = mainMap[matchIdStr] as? JSONObject ?: continue

            // Replaces any earlier eventList entirely rather than merging with it.
            matchInfo["eventList"] = dataForJS.getJSONArray(matchIdStr)
        }
    } catch (e: Exception) {

        e.printStackTrace()
    }

    return true
}
