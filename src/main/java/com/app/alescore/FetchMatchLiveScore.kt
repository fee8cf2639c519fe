/*
 * Polls the live-score endpoint for this screen's one match and copies the returned live fields
 * into the activity's info object in place. Returns true only when an entry keyed by info's
 * matchId is found and copied; a null info, no matching key, or any exception gives false. Callers
 * read the update through info itself.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun FBMatchInfoActivity.fetchMatchLiveScore() : Boolean {
    val getParams = MainActivity.createCommonParams(activity, "getMatchListLiveScore")

    getParams.put("matchIdList", JSONArray().apply {
        add(matchId)
    })
    return try {
        val body = HttpClient.postString()
            .url(ApiUrls.API_URL)
            .addHeader("logHeader", "false")
            .addHeader("logRequest", "false")
            .addHeader("logResponse", "false")
            .content(getParams.toJSONString())
            .build()
            .execute()
            .body

        val json = JSON.parseObject(body!!.string())


        // A missing data or matchIdLiveMap object throws here and is caught, giving false.
        val jsonData = json.getJSONObject("data")
        val matchIdLiveMap = jsonData.getJSONObject("matchIdLiveMap")
        var flag = false
        this.info?.let {
            // Keys are compared with info's matchId read as a string, so a numeric matchId still
            // matches its key; the loop stops at the first hit.
            for (aint in matchIdLiveMap.keys) {
                if (aint == it.getString("matchId")) {
                    val item = matchIdLiveMap.getJSONObject(aint)
                    it["elapsedTime"] = item.getString("elapsedTime")
                    it["corner"] = item.getString("corner")
                    it["status"] = item.getIntValue("status")
                    it["score"] = item.getJSONArray("score")
                    it["card"] = item.getJSONArray("card")
                    flag = true
                    break
                }
            }
        }
        flag
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
