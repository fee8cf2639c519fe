/*
 * Loads one match's details on the IO dispatcher, with the win/lose record flag passed through,
 * and hands the result to the callback.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.getMatchDetailsById(
    onResult: (JSONObject?) -> Unit,
    activity: BaseActivity,
    matchId: Long,
    winLoseRecord: Boolean,
) {
    val response = async(Dispatchers.IO) {
        matchDetailsByIdRequest(activity, matchId, winLoseRecord)
    }.await()
    // A null result means the request failed or the reply had no data object.
    onResult.invoke(response)
}
