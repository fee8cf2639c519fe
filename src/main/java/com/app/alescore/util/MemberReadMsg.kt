/*
 * Sends the member read-message request for msgType on the IO dispatcher and passes the reply's
 * data object to onResult when a callback is supplied.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.getMemberReadMsg(
    onResult: ((JSONObject?) -> Unit?)?, activity: BaseActivity, msgType: Int?
) {
    val response1 = async(Dispatchers.IO) {
        memberReadMsgRequest(activity, msgType)
    }
    // With a null onResult the request still runs, but its result is dropped.
    onResult?.invoke(response1.await())
}
