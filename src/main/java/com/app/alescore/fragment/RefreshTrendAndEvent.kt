/*
 * Gathers the match ids of rows with itemType 0, a collect id in CollectManager and status group
 * 0. It fetches their trend and event data in parallel on IO, then silently refreshes the visible
 * items.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.util.CollectManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun FragmentFBLiveAll.refreshTrendAndEvent(data: List<JSONObject>?) {
    val array = JSONArray()
    (data ?: adapter.data).forEach {
        if (it.getIntValue("itemType") == 0 && CollectManager.instance.containsCollectId(
                1,
                it.getLongValue("matchId")
            ) && FragmentMainFootballPage.getStatusGroup(it.getIntValue("status")) == 0
        ) {
            array.add(it.getLongValue("matchId"))
        }
    }
    // With no qualifying matches, no requests are sent and nothing is refreshed.
    if (array.isEmpty()) {
        return
    }
    coroutineScope {
        val chartNet = async(Dispatchers.IO) { fetchMatchTeamTrend(array) }
        val eventNet = async(Dispatchers.IO) { fetchMatchMainEvent(array) }
        // Both fetches run at the same time. Awaiting both ensures mainMap is fully updated before
        // the redraw.
        chartNet.await()
        eventNet.await()
    }
    refreshVisibleItemSilent()
}
