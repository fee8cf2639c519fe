/*
 * Loads the attached stats for a match on the IO dispatcher and then passes the result, or null,
 * to the callback.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.getMatchAttachStats(
    onResult: (JSONObject?) -> Unit,
    activity: BaseActivity,
    matchId: Long?
) {
    val response = async(Dispatchers.IO) {
        matchAttachStatsRequest(activity, matchId)
    }.await()
    // Called once with whatever the request produced, including null on any failure.
    onResult.invoke(response)
}
