/*
 * Requests the global config from the API and saves its flag and count to shared preferences. It
 * returns true only when the response holds a data object. The request blocks the calling thread
 * in execute, which is why showConfigNet runs it on the IO dispatcher.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import unnamed.ApiUrls
import unnamed.HttpClient
import unnamed.SpHelper

internal suspend fun fetchConfigNet(activity: BaseActivity): Boolean {
    val params = MainActivity.createCommonParams(activity, "getConfigGlobal")
    try {
        val response = HttpClient.instance()
            .url(ApiUrls.API_URL)
            .jsonBody(params.toJSONString())
            .newCall()
            .execute()

        // A missing body or text that fails to parse throws, and the catch turns that into false.
        val rst = JSON.parseObject(response.body!!.string())
        val data = rst?.getJSONObject("data")
        if (data != null) {
            // fastjson gives false for a missing flag and 0 for a missing count, so a data object
            // without these keys still overwrites both stored values.
            val boolValue = data.getBooleanValue(ApiUrls.GLOBAL_FLAG_KEY)
            SpHelper.setBooleanPref(activity, ApiUrls.GLOBAL_FLAG_KEY, boolValue)
            val hasPhoneMaxCount = data.getIntValue(ApiUrls.GLOBAL_COUNT_KEY)
            SpHelper.setIntValue(activity, ApiUrls.GLOBAL_COUNT_KEY, hasPhoneMaxCount)
            return true
        }
    }
    catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached on any exception and when data is absent; nothing is written to preferences then.
    return false
}
