/*
 * Sends buyExpertPackage for the number of days in the chosen price entry after a 500 ms pause,
 * and returns the server's code field. Any exception or unparseable body returns 0.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import kotlinx.coroutines.delay
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun FragmentExploreForecast.requestBuyPackage(buyPrice: JSONObject): Int {
    delay(500)

    val activity = this.activity
    val params = MainActivity.createCommonParams(activity, "buyExpertPackage")
    // getIntValue gives 0 when days is missing, and the request is still sent.
    params["days"] = buyPrice.getIntValue("days")
    try {
        val result = HttpClient.getInstance().url(ApiUrls.API)
            .json(params.toJSONString())
            .build().execute().body!!.string()
        val json = JSON.parseObject(result)
        if (json != null) {
            return json.getIntValue("code")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0
}

/** The name FragmentExploreForecast uses. */
suspend fun FragmentExploreForecast.buyNet(buyPrice: JSONObject): Int = requestBuyPackage(buyPrice)
