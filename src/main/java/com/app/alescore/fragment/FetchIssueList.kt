/*
 * Adds a suspend extension on FragmentBKLiveImportant that posts a request to the lottery issue
 * endpoint and returns the "issueList" array from the response's "data" object, or null when
 * anything fails.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 获取期号列表
 */
internal suspend fun FragmentBKLiveImportant.fetchIssueList(): JSONArray? {
    val params = MainActivity.createCommonParams(activity, "getMatchLotteryIssue")
    params["gameType"] = 406
    try {
        val response = HttpClient.instance()
            .request(ApiUrls.LOTTERY_ISSUE_URL)
            .setJsonBody(params.toJSONString())
            .newCall()
            .execute()
        // A parse error throws and is caught below, so it also ends in a null return.
        val resp = JSON.parseObject(response.body?.string())
        val data = resp?.getJSONObject("data")
        if (data != null) {
            // This is null as well when "data" has no "issueList" key.
            return data.getJSONArray("issueList")
        }
    } catch (e: Exception) {
        // Failures are only logged and never rethrown.
        e.printStackTrace()
    }
    return null
}
