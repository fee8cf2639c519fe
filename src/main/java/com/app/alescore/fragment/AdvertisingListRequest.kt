/*
 * Fetches the advertising config for page 3, module 8, and returns the ads of the first module-8
 * block that have advertisingType 1, dropping VIP-hidden entries. It returns null when the request
 * or parse throws, or when no module-8 block is found.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun requestAdvertisingList(
    fragment: FragmentChatRoomNoTranslate
): JSONArray? {
    val jsonObject = MainActivity.createCommonParams(
        fragment.activity,
        "getConfigAdvertising"
    ).apply {
        put("pageId", 3)
        put("moduleId", 8)
    }
    try {
        val string = HttpClient.getInstance().post(ApiUrls.apiUrl)
            .json(jsonObject.toJSONString())
            .build()
            .execute()
            .body!!
            .string()
        val jo = JSON.parseObject(string)
        val advertisingList =
            jo?.getJSONObject("data")?.getJSONArray("advertisingList")
        // The response may hold several modules. Only those with moduleId 8 are kept, and only the
        // first of them is read.
        val filter = advertisingList?.filter { (it as JSONObject).getIntValue("moduleId") == 8 }
        filter?.takeIf { it.isNotEmpty() }?.let {
            val urlJsonList = (it[0] as JSONObject).getJSONArray("urlJsonDoList")
            val newArray = JSONArray()
            val isLogin = fragment.activity.currentUser
            val isVipUser = fragment.activity.isVipUser(isLogin)
            // Example: for a VIP user, an entry with vipShow 0 is dropped, but one with vipShow 1
            // or no vipShow is kept. A non-VIP user keeps both.
            val filter1 = urlJsonList.filter {
                val obj = it as JSONObject
                // ads with vipShow == 0 are hidden from VIP users
                val isNoRecommendUser = isVipUser && obj.getInteger("vipShow") == 0
                obj.getIntValue("advertisingType") == 1 && !isNoRecommendUser
            }
            newArray.addAll(filter1)
            return newArray
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
