/*
 * Fetches module 1 on page 7 with the same request and response handling as fetchInitAdvertising.
 * It returns that module's entries with advertisingType 1 and applies no VIP filtering. Null comes
 * back on failure or when no list or matching module exists.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun fetchMainTabIcons(activity: MainActivity): JSONArray? {
    val params = MainActivity.createCommonParams(activity.activity, "getConfigAdvertising")
    params["moduleId"] = 1
    params["pageId"] = 7
    return try {
        val response = HttpClient.instance()
            .url(ApiUrls.API_URL)
            .jsonBody(params.toJSONString())
            .newCall()
            .execute()

        val rst = JSON.parseObject(response.body!!.string())
        val data = rst?.getJSONObject("data")
        val advertisingList: JSONArray? = data?.getJSONArray("advertisingList")
        if (advertisingList != null) {
            val sPic = params.getIntValue("moduleId")
            val itemsArray = advertisingList.filter { p -> (p as JSONObject).getIntValue("moduleId") == sPic }
            if (itemsArray.isNotEmpty()) {
                // Only the first module whose moduleId equals the sent id of 1 is used.
                val sPicList = itemsArray[0] as JSONObject
                val picList = sPicList.getJSONArray("urlJsonDoList")
                val pics = JSONArray()
                // An entry with a missing advertisingType reads as 0 and is dropped.
                val filterParams = picList.filter { p -> (p as JSONObject).getIntValue("advertisingType") == 1 }
                pics.addAll(filterParams)
                return pics
            }
        }
        null
    }
    catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
