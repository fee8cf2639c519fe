/*
 * Finds the match rows in status group 0, taken from the given list or else from the adapter's
 * data. It fetches their trend charts and events in parallel on the IO dispatcher. When both
 * fetches are done, it refreshes the visible items silently.
 */
package com.app.alescore

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.fragment.FragmentMainFootballPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun FBLeagueMatchListActivity.loadMatchTrendAndEvent(data: List<JSONObject>?) {
    val matchIdArray = JSONArray()
    val list = data ?: adapter.data
    // Collect the ids of match rows whose status group is 0
    list.forEach {
        val itemType = it.getIntValue("itemType")
        if (itemType == 0) {
            val status = it.getIntValue("status")
            if (FragmentMainFootballPage.getStatusGroup(status) == 0) {
                val matchId = it.getLongValue("matchId")
                matchIdArray.add(matchId)
            }
        }
    }
    // When there are no such matches, both requests and the refresh are skipped.
    if (matchIdArray.isEmpty()) {
        return
    }
    // The coroutineScope returns only after both jobs finish, so the refresh sees both results. A
    // failure in one job cancels the other and is rethrown.
    coroutineScope {
        val trendJob = async(Dispatchers.IO) {
            fetchMatchTrendChart(matchIdArray)
        }
        val eventJob = async(Dispatchers.IO) {
            fetchMatchEvents(matchIdArray)
        }
        trendJob.await()
        eventJob.await()
    }
    refreshVisibleItemSilent()
}
