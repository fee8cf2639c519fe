/*
 * Fetches the share content for an object given by its type and id, and passes the reply's data
 * object to onResult. The request runs on the IO dispatcher and is awaited before the callback
 * runs in the caller's context.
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

internal suspend fun CoroutineScope.getMemberShareContent(
    activity: BaseActivity,
    shareObjType: Int,
    shareObjId: Long,
    onResult: (JSONObject?) -> Unit
) {
    val res = async(Dispatchers.IO) {
            val params = MainActivity.buildParams(activity, "getMemberShareContent").apply {
                put("shareObjType", shareObjType)
                put("shareObjId", shareObjId)
            }
            try {
                val body = HttpClient.postString().url(ApiUrls.API_URL).content(params.toJSONString())
                    .build().execute().body!!
                // Only data is kept, so a reply without data, a failed request and a parse error
                // all reach onResult as null, and the server's code and msg are dropped.
                JSON.parseObject(body.string())?.getJSONObject("data")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
    }.await()
    onResult(res)
}
