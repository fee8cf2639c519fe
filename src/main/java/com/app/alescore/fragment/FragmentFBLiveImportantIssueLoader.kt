/*
 * Asks the server for lottery issues matching the fragment's current tab and returns the parsed
 * issue list, or null if the request or parsing fails.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

class FragmentFBLiveImportantIssueLoader(private val fragment: FragmentFBLiveImportant) {
    suspend fun load(): JSONArray? {
        val params = MainActivity.createCommonParams(fragment.activity, "getMatchLotteryIssue")

        // Tab 4 sends game type 405, tab 5 sends 401, and every other tab falls back to 407.
        val gameType = when (fragment.itemId) {
            4 -> 405
            5 -> 401
            else -> 407
        }
        params.put("gameType", gameType)

        try {
            val response = HttpClient.instance().url(ApiUrls.MATCH_LOTTERY_ISSUE)
                .json(params.toJSONString()).execute()

            val issueObj = JSON.parseObject(response.body?.string())

            // A missing data object or issueList also yields null.
            return issueObj?.getJSONObject("data")?.getJSONArray("issueList")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
