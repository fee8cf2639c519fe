/*
 * Runs requestBallBarBaseRecord on the IO dispatcher and, after suspending until it finishes,
 * passes the result to onResult in the calling coroutine's context.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.runBallBarBaseRecord(onResult: (JSONObject?) -> Unit, activity: BaseActivity) {

    val net: Deferred<JSONObject?> = async(Dispatchers.IO) {
        requestBallBarBaseRecord(activity)
    }

    onResult(net.await())
}
