/*
 * Fetches the draw result for the fragment's selected issue number. It runs only when itemId is 5
 * and an issue is selected, and it returns null otherwise or when the request or parsing fails.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 获取期号开奖结果
 */
internal suspend fun initTicketNet(fragment: FragmentFBLiveImportant): JSONObject? {
    if (fragment.itemId != 5) {
        return null
    }
    if (fragment.selectedIssue == null) {
        return null
    }
    val j = MainActivity.createRequestParams(fragment.activity, "getGameIssueOpenResult")
    j.put("issueNo", fragment.selectedIssue?.getString("issue"))
    return try {
        val body =
            HttpClient.post().url(ApiUrls.apiUrl).header("retry", "3").json(j.toJSONString()).newCall()
                .execute().body!!
        val ob = JSON.parseObject(body.string())
        val data = ob.getJSONObject("data")
        // The response's data object itself is returned, tagged with itemType 13.
        data["itemType"] = 13
        data
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
