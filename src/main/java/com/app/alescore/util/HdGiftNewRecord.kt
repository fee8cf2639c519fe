/*
 * Fetches the gift record off the caller's thread on the IO dispatcher, then passes the reply, or
 * null on failure, to the callback.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.getHdGiftNewRecord(
    onResult: (JSONObject?) -> Unit,
    activity: BaseActivity,
    read: Int
) {
    val response = async(Dispatchers.IO) {
        hdGiftNewRecordRequest(activity, read)
    }.await()
    // The callback runs in the caller's context only after the IO work has completed.
    onResult.invoke(response)
}
