/*
 * Posts a memberCreateOrder request for the given product and returns the server's order number,
 * or null when the server rejects it or the call throws.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun createOrderNet(fragment: FragmentMainMy, productId: String): String? {
    val params = MainActivity.createCommonParams(fragment.activity, "memberCreateOrder")
    params["productType"] = 8
    params["productId"] = productId
    // Any payment method other than "wechat", including null, sends payStore "4".
    params["payStore"] = if (fragment.selectedPaymentMethod == "wechat") "5" else "4"
    try {
        val response = HttpClient.newRequest().url(ApiUrls.API_URL).jsonBody(params.toJSONString()).build().execute().body!!
        val jsonObject = JSON.parseObject(response.string())
        if (jsonObject.getIntValue("code") == 1 && jsonObject.getJSONObject("data") != null) {
            return jsonObject.getJSONObject("data").getString("orderNo")
        }
        // Reached only when code is not 1 or data is absent; the server's msg is shown as a toast.
        fragment.activity.showToast("${jsonObject.getString("msg")}")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
