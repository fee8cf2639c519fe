/*
 * Posts a getLeagueInfo request carrying the activity's league id and returns the response's data
 * object, or null when the call or parsing fails.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun FBLeagueMatchListActivity.loadLeagueInfo(): JSONObject? {
    val params = MainActivity.createCommonParams(activity, "getLeagueInfo")
    params["leagueId"] = id

    return try {
        val response = HttpClient.getInstance()
            .post(ApiUrls.mainApi)
            .body(params.toJSONString())
            .call()
            .execute()
            .body

        val jsonObject = JSON.parseObject(response?.string())

        // A null parse result gives null here instead of throwing.
        if (jsonObject != null) jsonObject.getJSONObject("data") else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
