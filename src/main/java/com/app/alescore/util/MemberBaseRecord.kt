/*
 * Fetches a member record on the IO dispatcher and writes it back into the stored login user when
 * the ids match, then reports the result to the callback. A null memberId makes the request fall
 * back to the logged-in user's id.
 */
package com.app.alescore.util

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import unnamed.DebugLog2 as AppLog
import unnamed.SpHelper

suspend fun CoroutineScope.getMemberBaseRecord(
    onResult: (JSONObject?) -> Unit,
    context: Context,
    memberId: String? = null
) {
    val response = async(Dispatchers.IO) {
        memberBaseRecordRequest(context, memberId = memberId)
    }.await()
    response?.let {
        // Merge the fresh record into the stored user when it belongs to the same member
        val loginUser = BaseActivity.getUser(context)
        if (loginUser != null) {
            // getLongValue reads a missing id as 0. The request only returns records with a
            // positive id, so a stored user without an id never matches.
            if (loginUser.getLongValue("memberId") == response.getLongValue("memberId")) {
                // Fresh keys overwrite stored ones, and any stored keys that are absent from the
                // reply are kept.
                loginUser.putAll(response)
                val json = loginUser.toJSONString()
                SpHelper.setUserData(context, json)
                AppLog.debug("========当前用户信息已保存:${json}")
            }
        }
    }
    // The callback runs whether or not the record was merged, and it receives null on failure.
    onResult.invoke(response)
}
