/*
 * Requests the live match count and returns the parsed response, or null on any failure.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient

internal suspend fun fetchMatchLiveCount(activity: MainActivity,
                                         call: Ref.ObjectRef<HttpCall?>): JSONObject? {
    val params = MainActivity.createCommonParams(activity.activity, "matchLiveCount")
    return try {
        val newCall = HttpClient.instance()
            .url(ApiUrls.API_URL)
            .jsonBody(params.toJSONString())
            .newCall()
        // The call goes into the shared reference before execute blocks, so a
        // CheckMatchCountCancel on the caller's deferred can cancel it mid-flight.
        call.element = newCall
        JSON.parseObject(newCall.execute().body!!.string())
    }
    catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
