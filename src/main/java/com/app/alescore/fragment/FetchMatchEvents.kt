/*
 * Posts the given live match ids to the main-event API and stores each returned event array as
 * eventList on the matching mainMap entry.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun FragmentMainFootballPage.fetchMatchEvents(listLive: JSONArray): Boolean {
    val params = MainActivity.createCommonParams(activity, "getMatchLiveTextMainEventApi")
    params["matchIdList"] = listLive
    try {
        val response = HttpClient.post().url(ApiUrls.API_URL)
            .content(params.toJSONString())
            .build()
            .execute()
        val string = response.body!!.string()
        val json = JSON.parseObject(string)
        val eventMap = json.getJSONObject("data").getJSONObject("eventMap")
        // Keys missing from mainMap are skipped; any network or parse failure is printed and
        // swallowed, so the result is true in every case.
        for (key in eventMap.keys) {
            val item = mainMap[key]
            if (item != null) {
                item["eventList"] = eventMap.getJSONArray(key)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return true
}
