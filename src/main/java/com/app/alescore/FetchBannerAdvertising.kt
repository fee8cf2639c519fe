/*
 * Posts a getConfigAdvertising request for page 6 and module 3. It keeps the first advertisingList
 * entry whose moduleId is 3 and returns that entry's urlJsonDoList items that have advertisingType
 * 1. For a VIP user, items marked vipShow 0 are dropped. A missing field, no matching entry or any
 * exception returns null.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.HttpClient

// 拉轮播广告
internal suspend fun ExploreProDetailsActivity.fetchBannerAdvertising(): JSONArray? {
    val body: JSONObject = MainActivity.createCommonParams(activity, "getConfigAdvertising")
    body.put("pageId", 6)
    body.put("moduleId", 3) // 轮播广告模块
    try {
        val response: Response =
            HttpClient.post().url(ApiUrls.API_URL)
                .content(body.toJSONString())
                .build()
                .execute()
        val result = JSON.parseObject(response.body!!.string())
        val res = result?.getJSONObject("data")
        // A missing data object or list returns null before any filtering starts.
        val jsonArray = res?.getJSONArray("advertisingList") ?: return null
        val list: MutableList<JSONObject> = ArrayList()
        for (i in jsonArray) {
            val jsd: JSONObject = i as JSONObject
            if (jsd.getIntValue("moduleId") == 3) {
                list.add(jsd)
            }
        }
        if (list.isEmpty()) {
            return null
        }
        // Only the first matching entry is used, so any later entries with moduleId 3 are ignored.
        val sd = list[0]
        val conList: JSONArray = sd.getJSONArray("urlJsonDoList")
        val jsA = JSONArray()
        val isVipUser = activity.isVipUser(activity.currentUser)
        jsA.addAll(
            conList.filter {
                it as JSONObject
                var isNotShowForThisUser = false
                if (isVipUser) { // vip用户
                    // getInteger keeps a missing value as null, not 0, so an item without vipShow
                    // still shows to VIP users. For example, vipShow 0 hides the item, while
                    // vipShow 1 or no vipShow keeps it.
                    val t = it.getInteger("vipShow")
                    if (t != null && t == 0) {
                        isNotShowForThisUser = true
                    }
                }
                val type = it.getIntValue("advertisingType")
                type == 1 && !isNotShowForThisUser
            }
        )
        return jsA
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
