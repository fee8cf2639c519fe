/*
 * Fetches the plan price list and returns only data.planPriceList from the reply.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal fun FragmentFangAnEdit.priceNet(): JSONArray? {
    val params =
        MainActivity.createCommonParams(activity, "getAdminPublishPriceList")
    try {
        val jsonStr = HttpClient.getInstance()
            .url(ApiUrls.API_URL)
            .json(params.toJSONString())
            .build()
            .execute()
            .body!!
            .string()

        val json = JSON.parseObject(jsonStr)
        if (json != null) {
            val data = json.getJSONObject("data")
            // A reply without data, a failed parse or any thrown exception falls through to null,
            // and a data object lacking planPriceList yields getJSONArray's null.
            data?.let {
                return data.getJSONArray("planPriceList")
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}
