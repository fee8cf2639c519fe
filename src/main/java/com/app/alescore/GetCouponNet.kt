/*
 * Fetches the user's gift records with fixed status, gift type and use type filters, and returns
 * the gift list as JSON objects.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun getCouponNet(owner: ExploreProDetailsActivity): List<JSONObject>? {
    val activity = owner.activity
    val params = MainActivity.createCommonParams(activity, "getHdGiftRecord")
    params["status"] = 0
    params["giftType"] = 2
    params["useType"] = 1

    var res: List<JSONObject>? = null

    try {
        val body = HttpClient.instance().url(ApiUrls.baseUrl)
            .jsonBody(params.toJSONString()).build().execute().body
        val json = JSON.parseObject(body?.string())
        // A missing body, data object or gift list gives null instead of throwing. Network and
        // parse errors also end in null.
        res = json?.getJSONObject("data")?.getJSONArray("giftList")?.toJavaList(JSONObject::class.java)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

    return res
}
