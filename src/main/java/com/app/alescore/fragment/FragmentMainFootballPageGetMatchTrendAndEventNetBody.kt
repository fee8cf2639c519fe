/*
 * Gathers ids of itemType 0 rows whose local status group is 0, fetches trend and event data for
 * them concurrently on the IO dispatcher, then silently refreshes visible items once both fetches
 * finish.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Loads chart and event data for the matches of status group 0 in parallel,
 * then refreshes the visible items.
 */
internal suspend fun CoroutineScope.getMatchTrendAndEventNetBody(
    dataArray: List<JSONObject>?,
    context: FragmentMainFootballPage
) {
    val matchIdArray = JSONArray()
    // A null dataArray falls back to the adapter's current rows.
    val list = dataArray ?: context.adapter.data
    list.forEach {
        if (it.getIntValue("itemType") == 0) {
            val status = it.getIntValue("status")
            val statusGroup =
                FragmentMainFootballPage.getLocalMatchStatus(status)
            if (statusGroup == 0) {
                matchIdArray.add(it.getLongValue("matchId"))
            }
        }
    }
    // With no matching rows, neither fetch starts and no refresh happens.
    if (matchIdArray.isEmpty()) {
        return
    }
    val job1 =
        async(Dispatchers.IO) { context.fetchMatchTrend(matchIdArray) }
    val job2 =
        async(Dispatchers.IO) { context.fetchMatchEvents(matchIdArray) }
    // Both jobs are awaited first, so the refresh runs only after both fetches complete.
    job1.await()
    job2.await()
    context.refreshVisibleItemSilent()
}
