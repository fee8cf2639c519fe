/*
 * Runs requestBuySingleBar on the IO dispatcher, suspends until it ends, then hands the code or
 * null to onResult from the caller's coroutine.
 */
package com.app.alescore.util

import com.app.alescore.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.runBuySingleBar(onResult: (Int?) -> Unit, activity: BaseActivity, barId: String) {

    val net: Deferred<Int?> = async(Dispatchers.IO) {
        requestBuySingleBar(activity, barId)
    }

    onResult(net.await())
}
