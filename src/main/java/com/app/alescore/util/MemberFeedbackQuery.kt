/*
 * Runs the member feedback query request on the IO dispatcher and hands its result, which may be
 * null, to the caller's callback.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.getMemberFeedbackQuery(activity: BaseActivity, onResult: (JSONObject?) -> Unit) {
    val response1 = async(Dispatchers.IO) {
        memberFeedbackQueryRequest(activity)
    }
    onResult(response1.await())
}
