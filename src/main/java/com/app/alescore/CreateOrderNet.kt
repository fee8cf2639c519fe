/*
 * Posts memberCreateOrder for the given product, with productType 0 and the activity's
 * selectedCode as payStore. Returns the parsed response, or null when the call or parsing throws.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

// 创建支付订单网络请求
internal suspend fun createOrderNet(coinActivity: CoinCenterActivity, product: JSONObject): JSONObject? {
    val json = MainActivity.createCommonParams(coinActivity.activity, "memberCreateOrder").apply {
        put("productType", 0)
        put("productId", product.getString("productId"))
        put("payStore", coinActivity.selectedCode)
    }

    try {
        // Sends a retry header of 0 here, while the product list request sends 3; what the header
        // does is up to HttpClient.
        val responseBody = HttpClient.getInstance().url(ApiUrls.apiUrl).addHeader("retry", "0").body(json.toJSONString()).build().execute().body
        return JSON.parseObject(responseBody!!.string())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/** The name the caller uses. */
@JvmName("createOrderNetFor")
internal suspend fun CoinCenterActivity.createOrderNet(product: JSONObject): JSONObject? = createOrderNet(this, product)
