/*
 * Requests advertising config for page and module 6 and returns the banner items to show, or null
 * when the response lacks data or the request fails. Of the advertisingList it takes the first
 * entry whose moduleId matches the requested one, then filters that entry's urlJsonDoList by type
 * and VIP visibility.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun fetchBanner(fragment: FragmentMainMy): JSONArray? {
    val params = MainActivity.createCommonParams(fragment.activity, "getConfigAdvertising")
    params["pageId"] = 6
    params["moduleId"] = 6
    try {
        val response = HttpClient.newRequest().url(ApiUrls.API_URL).jsonBody(params.toJSONString()).build().execute().body!!
        val jsonObject = JSON.parseObject(response.string())
        if (jsonObject != null) {
            val data = jsonObject.getJSONObject("data")
            if (data != null) {
                val advertisingList = data.getJSONArray("advertisingList")
                if (advertisingList != null) {
                    val filteredAdvertisingList = advertisingList.filter {
                        (it as JSONObject).getIntValue("moduleId") == params.getIntValue("moduleId")
                    }
                    if (filteredAdvertisingList.isNotEmpty()) {
                        val advertisingData = filteredAdvertisingList[0] as JSONObject
                        val urlJsonList = advertisingData.getJSONArray("urlJsonDoList")
                        val sortedUrlJsonList = JSONArray().apply {
                            // VIP status is read once from the activity's current user before any
                            // item is checked.
                            val isVipUser = fragment.activity.isVipUser(fragment.activity.currentUser)
                            addAll(urlJsonList.filter {
                                val item = it as JSONObject
                                // Hidden only for VIP users whose item has vipShow present and
                                // equal to 0; a missing vipShow keeps the item visible.
                                val isHidden = isVipUser && item.getInteger("vipShow") != null && item.getInteger("vipShow").toInt() == 0
                                // For example, a VIP user keeps an item with advertisingType 1 and
                                // vipShow 1 but loses one with vipShow 0.
                                item.getIntValue("advertisingType") == 1 && !isHidden
                            })
                        }
                        // May be an empty array when no item passes the filters, while no moduleId
                        // match returns null instead.
                        return sortedUrlJsonList
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
