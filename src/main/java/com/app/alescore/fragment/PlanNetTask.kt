/*
 * Posts "getExpertPlanMatchStat" with sportType 2 and returns the whole parsed response object. It
 * returns null when the request or parsing throws.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 获取计划比赛
 */
suspend fun planNetTask(fragment: FragmentBKLiveImportant): JSONObject? {
    val params = MainActivity.createCommonParams(fragment.activity, "getExpertPlanMatchStat")
    params["sportType"] = 2

    return try {
        val response = HttpClient.postString()
            .url(ApiUrls.API_URL)
            .content(params.toJSONString())
            .build()
            .execute()
        // A missing body passes null to the parser instead of throwing here.
        JSON.parseObject(response.body?.string())
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
