/*
 * Requests expert prediction statistics with getExpertPredictStat and hands back the data object
 * as it is. A failed request, a missing body or invalid JSON is printed and becomes null, the same
 * as a response without data.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * Fetch expert prediction stats
 */
suspend fun FragmentExploreForecast.requestPredictStat(): JSONObject? {
    val activity = this.activity
    // Only the common parameters are sent, with no extra fields.
    val params = MainActivity.createCommonParams(activity, "getExpertPredictStat")
    try {
        val result = HttpClient.getInstance().url(ApiUrls.API)
            .json(params.toJSONString())
            .build().execute().body!!.string()
        val json = JSON.parseObject(result)
        if (json != null) {
            val data = json.getJSONObject("data")
            if (data != null) {
                return data
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/** The name FragmentExploreForecast uses. */
suspend fun FragmentExploreForecast.loadCountNet(): JSONObject? = requestPredictStat()
