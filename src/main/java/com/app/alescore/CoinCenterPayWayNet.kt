/*
 * Requests the member pay-way list from the common API and returns its data array, or null when
 * the request fails, the body cannot be parsed, or data is absent.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import unnamed.ApiUrls
import unnamed.HttpClient

internal fun CoinCenterActivity.wayNet(): JSONArray? {
    val params = MainActivity.createCommonParams(activity, "getMemberPlayStore")
    try {
        val request = HttpClient.client().url(ApiUrls.commonApi).body(params.toJSONString())
        request.build().execute().let { res ->
            res.body!!.string().let {
                JSON.parseObject(it)
            }?.getJSONArray("data")?.let { data ->
                return data
            }
        }
    } catch (e: Exception) {
        // Errors are printed and end at the null return.
        e.printStackTrace()
    }
    return null
}

/** The name the caller uses. */
internal fun CoinCenterActivity.loadPayWayNet(): JSONArray? = wayNet()
