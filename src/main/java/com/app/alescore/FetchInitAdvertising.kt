/*
 * Loads the advertising config for page 2, module 12 and returns that module's image entries in a
 * new array. Entries are kept only if advertisingType is 1 and the VIP rule does not hide them.
 * Null comes back when the request fails, the response has no advertising list or no module
 * matches.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun fetchInitAdvertising(activity: MainActivity): JSONArray? {
    val params = MainActivity.createCommonParams(activity.activity, "getConfigAdvertising")
    params["pageId"] = 2
    params["moduleId"] = 12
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
            // The filter reads the module id back from params, so it always matches the id that
            // was sent.
            val sPic = params.getIntValue("moduleId")
            val itemsArray = advertisingList.filter { p -> (p as JSONObject).getIntValue("moduleId") == sPic }
            if (itemsArray.isNotEmpty()) {
                // Only the first matching module is used; any later duplicates are ignored.
                val sPicList = itemsArray[0] as JSONObject
                val picList = sPicList.getJSONArray("urlJsonDoList")
                val pics = JSONArray()
                val isVip = activity.activity.isVipUser(activity.activity.currentUser)
                val filterParams = picList.filter { p ->
                //优化会员不显示广告 | 添加会员不显示的逻辑
                val obj =p as JSONObject
                val vipShow = obj.getInteger("vipShow")
                // An entry is hidden only for a VIP user whose entry has vipShow present and equal
                // to 0. A VIP with vipShow 0 loses it, a VIP with vipShow 1 or missing keeps it,
                // and a non-VIP keeps it whenever advertisingType is 1.
                val vipShowFlag = isVip && vipShow != null && vipShow == 0
                return@filter obj.getIntValue("advertisingType") == 1 && !vipShowFlag}
                pics.addAll(filterParams)
                // This returns from the whole function, skipping the trailing null.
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
