/*
 * Asks for the member's latest payment status record using only the common parameters and returns
 * the data object. Returns null when data is missing or any exception is thrown.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

// 获取最近的支付操作信息
internal suspend fun payRecordNet(coinActivity: CoinCenterActivity): JSONObject? {
    val json = MainActivity.createCommonParams(coinActivity.activity,"getMemberPayStatusRecord")

    try {
        // No retry header is added here, unlike the order and product requests.
        val responseBody = HttpClient.getInstance().url(ApiUrls.apiUrl).body(json.toJSONString()).build().execute().body
        JSON.parseObject(responseBody!!.string())?.apply {
            getJSONObject("data")?.let {
                return it
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/** The name the caller uses. */
internal suspend fun CoinCenterActivity.loadPayRecordNet(): JSONObject? = payRecordNet(this)
