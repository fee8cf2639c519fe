/*
 * Fetches the advertising config for page 6 and module 5 and keeps the entries whose moduleId
 * matches the request. It then returns the image-type URLs of the first such entry, filtered by
 * the user's VIP status. Any thrown exception is printed and yields null, as does a response
 * without a matching entry.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 获取广告图
 */
internal suspend fun bannerNet(coinActivity: CoinCenterActivity): JSONArray? {
    val json = MainActivity.createCommonParams(coinActivity.activity, "getConfigAdvertising").apply {
        put("pageId", 6)
        put("moduleId", 5)
    }

    try {
        val responseBody = HttpClient.getInstance().url(ApiUrls.apiUrl).body(json.toJSONString()).build().execute().body
        JSON.parseObject(responseBody!!.string())?.apply {
            getJSONObject("data")?.getJSONArray("advertisingList")?.let { array1 ->
                val list = mutableListOf<JSONObject>()
                array1.forEach{
                    val one = it as JSONObject
                    // Compares against the moduleId placed in the request, 5, so entries for other
                    // modules are dropped.
                    if (one.getIntValue("moduleId") == json.getIntValue("moduleId")) {
                        list.add(one)
                    }
                }

                if (!list.isNullOrEmpty()) {
                    // Only the first matching entry is used; later matches are ignored.
                    val one = list[0]
                    val urlJsonDoList = one.getJSONArray("urlJsonDoList")
                    val vipUser = coinActivity.activity.isVipUser(coinActivity.activity.currentUser)
                    return JSONArray().apply {
                        addAll(urlJsonDoList.filter {
                            val one2 = it as JSONObject
                            // vipShow is read only for VIP users, so it never filters entries for
                            // anyone else.
                            val vipShow = if (vipUser) one2.getInteger("vipShow") else null
                            // An entry is kept when advertisingType is 1 and, for a VIP user,
                            // vipShow is either missing or not 0. For example, a VIP user does not
                            // see an entry with vipShow 0.
                            it.getIntValue("advertisingType") == 1 && !(vipShow != null && vipShow == 0)
                        })
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/** The name the caller uses. */
internal suspend fun CoinCenterActivity.loadBannerNet(): JSONArray? = bannerNet(this)
