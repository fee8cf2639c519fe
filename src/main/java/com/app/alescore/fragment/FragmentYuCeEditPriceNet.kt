/*
 * Requests the admin publish price list and returns only data.predictPriceList from the reply. A
 * missing data object or array, or any exception, gives null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun FragmentYuCeEdit.priceListNet(): JSONArray? {
    val obj = MainActivity.createCommonParams(activity, "getAdminPublishPriceList")
    return try {
        val response = HttpClient.get()
            .url(ApiUrls.endpoint)
            .body(obj.toJSONString())
            .build()
            .execute()
        val src = response.body!!.string()
        // Each ?. step turns an absent level into null instead of throwing.
        JSON.parseObject(src)?.getJSONObject("data")?.getJSONArray("predictPriceList")
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
