/*
 * Picks out the ids of collected matches in status group 0, then fetches their trend charts and
 * live events in parallel on the IO dispatcher. Once both jobs finish, it refreshes the visible
 * list items. Event arrays are written into the entries of fragment.mainMap rather than into a map
 * passed by the caller.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import com.app.alescore.util.CollectManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun CoroutineScope.matchTrendAndEventNet(fragment: FragmentFBLiveImportant, data: List<JSONObject>?) {
    val listLive = JSONArray()

    // A null argument means the adapter's current rows are scanned.
    val sourceList = data ?: fragment.adapter.data

    sourceList.forEach {
        // Only rows with itemType 0 are matches; rows of any other type are skipped.
        if (it.getIntValue("itemType") == 0) {
            //这是比赛数据
            if (CollectManager.instance.containsCollectId(1, it.getLongValue("matchId"))) {
                if (FragmentMainFootballPage.getMatchStatusGroup(it.getIntValue("status")) == 0) {
                    listLive.add(it.getLongValue("matchId"))
                }
            }
        }
    }

    // When no match qualifies, no request is sent and no refresh happens.
    if (listLive.isEmpty()) {
        return
    }

    val su1 = async(Dispatchers.IO) { fragment.fetchTrendCharts(listLive) }

    val su2 = async(Dispatchers.IO) {
        val j = MainActivity.createRequestParams(fragment.activity, "getMatchLiveTextMainEventApi")
        j.put("matchIdList", listLive)
        try {
            val body = HttpClient.post().url(ApiUrls.apiUrl).json(j.toJSONString()).newCall().execute().body!!
            val jb = JSON.parseObject(body.string())
            val data = jb.getJSONObject("data")
            val eventMap = data.getJSONObject("eventMap")
            eventMap.keys.forEach { key ->
                val map = fragment.mainMap[key]
                if (map != null) {
                    map["eventList"] = eventMap.getJSONArray(key)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@async true
    }

    // Both awaits come before the refresh so that it redraws with the trend and event data already
    // in place.
    su1.await()
    su2.await()
    fragment.refreshVisibleItemSilent()
}
