/*
 * Reads the global config and reports its weixinKfClose flag, falling back to false when the
 * response, its data object or the request fails.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun fetchWeixinKfClosed(fragment: FragmentMainMy): Boolean {
    val params = MainActivity.createCommonParams(fragment.activity, "getConfigGlobal")
    try {
        val response =
            HttpClient.newRequest().url(ApiUrls.API_URL).jsonBody(params.toJSONString()).build().execute().body!!
        val jsonObject = JSON.parseObject(response.string())
        if (jsonObject != null) {
            val data = jsonObject.getJSONObject("data")
            if (data != null) {
                // getBooleanValue yields false when the key is absent.
                return data.getBooleanValue("weixinKfClose")
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
