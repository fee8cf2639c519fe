/*
 * Posts a getExpertPlanMatchStat request for sport type 1 and returns the whole parsed response,
 * or null on any exception.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun FBLeagueMatchListActivity.loadExpertPlanMatchStat(): JSONObject? {
        val params = MainActivity.createCommonParams(activity, "getExpertPlanMatchStat")
        params["sportType"] = 1
        try {
            val body =
                HttpClient.getInstance().post(ApiUrls.mainApi).body(params.toJSONString()).call()
                    .execute().body
            // Unlike the other loaders, this returns the full response rather than its data
            // object.
            return JSON.parseObject(body?.string())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    return null
}
