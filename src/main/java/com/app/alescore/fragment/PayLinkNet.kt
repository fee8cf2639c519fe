/*
 * Exchanges an order number, such as one returned by createOrderNet, for a payment link by posting
 * memberCreateCaiTaoPayOrder, returning the href or null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun payLinkNet(fragment: FragmentMainMy, orderNo: String): String? {
    val params = MainActivity.createCommonParams(fragment.activity, "memberCreateCaiTaoPayOrder")
    params["orderNo"] = orderNo
    try {
        val response = HttpClient.newRequest().url(ApiUrls.API_URL).jsonBody(params.toJSONString()).build().execute().body!!
        val jsonObject = JSON.parseObject(response.string())
        if (jsonObject.getIntValue("code") == 1 && jsonObject.getJSONObject("data") != null) {
            // The href sits in a data object nested inside data; if the inner one is missing the
            // resulting exception is caught and null is returned.
            return jsonObject.getJSONObject("data").getJSONObject("data").getString("href")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
