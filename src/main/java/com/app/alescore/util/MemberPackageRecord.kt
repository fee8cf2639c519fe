/*
 * Fetches member package records off the main thread and passes the resulting array, or null, to
 * onResult.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONArray
import com.app.alescore.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.getMemberPackageRecord(
    onResult: (JSONArray?) -> Unit, activity: BaseActivity, packageType: Int?, useType: Int
) {
    val response1 = async(Dispatchers.IO) {
        memberPackageRecordRequest(activity, packageType, useType)
    }
    // await suspends until the IO work ends, so onResult runs back in the caller's coroutine
    // context.
    onResult(response1.await())
}
