/*
 * Fetches ad configuration for a page and module. It narrows the reply to the first matching
 * module's URL entries whose advertisingType was requested, and hides vipShow=0 entries from VIP
 * users.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 请求广告
 */
internal fun requestConfigAdvertising(
    activity: BaseActivity,
    pageId: Int,
    moduleId: Int,
    advertisingType: Array<Int>
): JSONArray? {
    val jsonObject = MainActivity.buildRequestJson(activity, "getConfigAdvertising")
    jsonObject["pageId"] = pageId
    jsonObject["moduleId"] = moduleId


    try {
        val data = HttpClient.post().url(ApiUrls.API_URL)
            .content(jsonObject.toJSONString()).build().execute().body?.string()

        JSON.parseObject(data)?.getJSONObject("data")?.getJSONArray("advertisingList")
            ?.map {
                (it as JSONObject)
            }?.filter {
                it.getIntValue("moduleId") == moduleId
            }?.apply {
                // map, filter and apply are inline, so these returns exit requestConfigAdvertising
                // itself.
                if (this.isEmpty()) {
                    return null
                }
                // Only the first module entry with a matching moduleId is used.
                val array = get(0).getJSONArray("urlJsonDoList")
                // This can be an empty array when no entry passes the filters, unlike the null for
                // no matching module.
                return JSONArray().apply {
                    val isVip = activity.isVipUser(activity.currentUser)
                    // VIP 用户不显示 vipShow 为 0 的广告
                    addAll(array.filter {
                        it as JSONObject
                        val vipShow = it.getInteger("vipShow")
                        // For example, a VIP user drops an entry with vipShow 0 but keeps one with
                        // vipShow null or 1.
                        val disVipHot = isVip && vipShow != null && vipShow == 0
                        advertisingType.contains(it.getIntValue("advertisingType")) && !disVipHot
                    })
                }
            }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
