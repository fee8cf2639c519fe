/*
 * Runs a getVipDoTask request with taskType and subTaskType on the IO dispatcher. It hands the
 * whole parsed reply, not just its data, to result once the request finishes.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun CoroutineScope.loadVipDoTask(result:(jsonObject:JSONObject?)->Unit,activity: BaseActivity, taskType: Int, subTaskType: Int?){
    // async starts the work on IO, and await suspends the caller until it ends. result therefore
    // runs back in the caller's context.
    val def = async(Dispatchers.IO) {
        val jsonObject = MainActivity.buildRequest(activity,"getVipDoTask")
        jsonObject.put("taskType",taskType)
        jsonObject.put("subTaskType",subTaskType)
        try {
            val response = HttpClient.instance
                .url(ApiUrls.API_URL)
                .jsonBody(jsonObject.toJSONString())
                .build()
                .execute()
            return@async JSON.parseObject(response.body!!.string())
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including a missing body, gives result a null value, the same as a
            // reply that parses to null.
            return@async null
        }
    }
    result(def.await())
}
