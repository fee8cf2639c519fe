/*
 * Posts a getMatchDetailsById request for this screen's matchId, with winLoseRecord set, and
 * returns the parsed response body, or null if sending, reading or parsing throws.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun FBMatchInfoActivity.fetchMatchDetails(): JSONObject? {
        val getParams2 = MainActivity.createCommonParams(activity, "getMatchDetailsById")
        getParams2.put("matchId", matchId)
        getParams2.put("winLoseRecord", true)
        return try {
            val response2 = HttpClient.postString()
                .url(ApiUrls.API_URL)
                .content(getParams2.toJSONString())
                .build().execute()
            // A null body throws here and also ends in null.
            val stringResponse2 = response2.body!!.string()
            JSON.parseObject(stringResponse2)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
