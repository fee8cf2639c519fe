/*
 * Requests the gold coin product list with productType 0 and returns data.goldProductList. Returns
 * null when data is absent or when the request or parsing throws.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import unnamed.ApiUrls
import unnamed.HttpClient

// 获取金币商品列表
internal suspend fun goldProductListNet(coinActivity: CoinCenterActivity): JSONArray? {
    val json = MainActivity.createCommonParams(coinActivity.activity,"getDxGoldCoinProductList").apply {
        put("productType", 0)
    }

    try {
        val responseBody = HttpClient.getInstance().url(ApiUrls.apiUrl).addHeader("retry", "3").body(json.toJSONString()).build().execute().body
        JSON.parseObject(responseBody!!.string())?.apply {
            getJSONObject("data")?.let {
                // Returns from the whole function, and the result can still be null when data has
                // no goldProductList.
                return it.getJSONArray("goldProductList")
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/** The name the caller uses. */
internal suspend fun CoinCenterActivity.loadGoodsNet(): JSONArray? = goldProductListNet(this)
