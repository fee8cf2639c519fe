/*
 * Sends a memberCollectDel request with only the base parameters and passes the whole parsed reply
 * to onResult. It adds no retry header and shows no message. On any failure onResult receives
 * null, so the caller handles every outcome.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun CoroutineScope.memberCollectDel(
    activity: BaseActivity,
    onResult: (JSONObject?) -> Unit
) {
    val res = async(Dispatchers.IO) {
        val params = MainActivity.buildParams(activity, "memberCollectDel")
        try {
            val body = HttpClient.postString().url(ApiUrls.API_URL).content(params.toJSONString())
                .build().execute().body!!
            JSON.parseObject(body.string())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }.await()
    // Runs after the awaited IO work, in the caller's context.
    onResult(res)
}
