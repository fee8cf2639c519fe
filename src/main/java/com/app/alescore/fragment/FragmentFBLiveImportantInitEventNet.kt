/*
 * Fetches the main live text events for the given match ids in one POST and stores each returned
 * array as "eventList" on the resultMap entry with the same key, skipping ids that are not in the
 * map. It returns false only for an empty list; request or parse failures are printed and it still
 * returns true.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 获取直播页事件数据
 */
internal suspend fun initEventNet(
    fragment: FragmentFBLiveImportant,
    listLive: JSONArray,
    resultMap: HashMap<String, JSONObject>
): Boolean {
    if (listLive.isEmpty()) {
        //如果没有需要获取的直播的比赛数据
        return false
    }

    val j = MainActivity.createRequestParams(fragment.activity, "getMatchLiveTextMainEventApi")
    j.put("matchIdList", listLive)
    try {
        val body = HttpClient.post().url(ApiUrls.apiUrl).json(j.toJSONString()).newCall().execute().body!!
        val ob = JSON.parseObject(body.string())
        val data = ob.getJSONObject("data")
        val eventMap = data.getJSONObject("eventMap")
        eventMap.keys.forEach { key ->
            val map = resultMap[key]
            if (map != null) {
                map["eventList"] = eventMap.getJSONArray(key)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return true
}
