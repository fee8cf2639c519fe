/*
 * Posts a getMemberWallet request and returns the parsed reply, or null if anything throws.
 * refreshVipNet runs it on the IO dispatcher in parallel with fetchVipInfo.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun fetchCoinWallet(activity: BaseActivity): JSONObject? {
    var coinWallet: JSONObject? = null
    val userWallet = MainActivity.getRequestJson(activity, "getMemberWallet")
    try {
        val response = HttpClient.post().url(ApiUrls.API_URL).content(userWallet.toJSONString()).build().execute()
        // A missing body throws on !! and is caught below like any network or parse error.
        val body = response.body!!.string()
        coinWallet = JSON.parseObject(body)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return coinWallet
}
