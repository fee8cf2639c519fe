/*
 * Posts memberCreateCaiTaoPayOrder with the given order number and returns the response's data
 * object unchanged. Returns null when data is absent or when the request or parsing throws.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

// 根据订单编号获取调起支付所需的数据
internal suspend fun payOrderNet(coinActivity: CoinCenterActivity, orderNo: String): JSONObject? {
    val json = MainActivity.createCommonParams(coinActivity.activity, "memberCreateCaiTaoPayOrder").apply {
        put("orderNo", orderNo)
    }

    try {
        // Sends a retry header of 0, the same as order creation.
        val responseBody = HttpClient.getInstance().url(ApiUrls.apiUrl).addHeader("retry", "0").body(json.toJSONString()).build().execute().body
        JSON.parseObject(responseBody!!.string())?.apply {
            getJSONObject("data")?.let { return it }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/** The name the caller uses. */
internal suspend fun CoinCenterActivity.payNet(orderNo: String): JSONObject? = payOrderNet(this, orderNo)
