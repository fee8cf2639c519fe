/*
 * Runs requestDoTopNet on the IO dispatcher, suspends the caller until it completes, then passes
 * the parsed response or null to onResult in the caller's context.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.runDoTopNet(onResult: (JSONObject?) -> Unit, activity: BaseActivity, planId: Long, top: Int) {

    val net: Deferred<JSONObject?> = async(Dispatchers.IO) {
        requestDoTopNet(activity, planId, top)
    }

    onResult(net.await())
}
