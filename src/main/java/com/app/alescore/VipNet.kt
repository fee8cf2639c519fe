/*
 * Posts a getVipInfo request and returns the parsed reply, or null on any failure. refreshVipNet
 * reads its data object.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun fetchVipInfo(activity: BaseActivity): JSONObject? {
    var vipInfo: JSONObject? = null
    val userWallet = MainActivity.getRequestJson(activity, "getVipInfo")
    try {
        val response = HttpClient.post().url(ApiUrls.API_URL).content(userWallet.toJSONString()).build().execute()
        // A missing body throws on !! and is caught below like network and parse errors.
        val body = response.body!!.string()
        vipInfo = JSON.parseObject(body)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return vipInfo
}
