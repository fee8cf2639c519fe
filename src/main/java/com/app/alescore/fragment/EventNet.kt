/*
 * Requests the main live-text events for a batch of match ids and stores each returned array on
 * the matching resultMap object under eventList.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun FragmentFBLiveAll.eventNet(listLive: JSONArray, resultMap: HashMap<String, JSONObject>): Boolean {
    // An empty input skips the request and returns false.
    if (listLive.isEmpty()) return false

    val params = MainActivity.createCommonParams(activity, "getMatchLiveTextMainEventApi")
        .apply { this["matchIdList"] = listLive }

    try {
        val result = HttpClient.postString().from(ApiUrls.API_URL)
            .toJSONObject(params.toJSONString())
            .subThreadParse()
            .execute()
            .body!!
        val tempList = JSON.parseObject(result.string()).getJSONObject("data").getJSONObject("eventMap")
        tempList.keys.forEach {
            // Ids that are not in resultMap are dropped.
            resultMap[it]?.put("eventList", tempList.getJSONArray(it))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // True is returned even when the request or the parsing failed.
    return true
}
