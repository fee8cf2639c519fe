/*
 * Runs requestExpertIssueBuyPlan on the IO dispatcher, awaits it, then gives the returned code or
 * null to onResult in the calling coroutine.
 */
package com.app.alescore.util

import com.app.alescore.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.runExpertIssueBuyPlan(onResult: (Int?) -> Unit, activity: BaseActivity, planId: String) {

    val net: Deferred<Int?> = async(Dispatchers.IO) {
        requestExpertIssueBuyPlan(activity, planId)
    }

    onResult(net.await())
}
