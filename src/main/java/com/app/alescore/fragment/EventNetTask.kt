/*
 * Posts the given match ids as "getMatchLiveTextMainEventApi", reads data.eventMap, and stores
 * each id's array as "eventList" on the matching object in resultMap. An empty id list returns
 * false without a request. A failed request only prints the stack trace and still returns true.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 获取事件
 */
suspend fun eventNetTask(
    fragment: FragmentBKLiveImportant,
    listLive: JSONArray,
    resultMap: HashMap<String, JSONObject>
): Boolean {
    if (listLive.isEmpty()) {
        return false
    }
    val params = MainActivity.createCommonParams(fragment.activity, "getMatchLiveTextMainEventApi")
    params["matchIdList"] = listLive

    try {
        val response = HttpClient.postString()
            .url(ApiUrls.API_URL)
            .content(params.toJSONString())
            .build()
            .execute()
        val jsonStr = response.body!!.string()
        val eventMap =
            JSON.parseObject(jsonStr).getJSONObject("data").getJSONObject("eventMap")
        // Ids that are missing from resultMap are skipped.
        for (mainId in eventMap.keys) {
            val liveObj = resultMap[mainId]
            if (liveObj != null) {
                liveObj["eventList"] = eventMap.getJSONArray(mainId)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return true
}
