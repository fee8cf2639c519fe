/*
 * Requests expert plan match statistics with sportType 1 and returns the whole parsed response
 * object; any exception from the request or from parsing is printed and turned into null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 获取专家计划赛事统计
 */
internal suspend fun initPlanNet(fragment: FragmentFBLiveImportant): JSONObject? {
    val j = MainActivity.createRequestParams(fragment.activity, "getExpertPlanMatchStat")
    j.put("sportType", 1)
    return try {
        val body = HttpClient.post().url(ApiUrls.apiUrl).json(j.toJSONString()).newCall().execute().body
        JSON.parseObject(body?.string())
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
