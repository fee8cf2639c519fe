/*
 * Polls the live-score endpoint for this single match with request logging switched off. It copies
 * status, description, score, extra score and remaining time from the returned entry into the
 * activity's info object in place. It returns true only when info is set and the map has a key
 * equal to info's matchId, and false otherwise, including on any exception.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * Fetch the live score of this match and copy it into the match info
 */
suspend fun BKMatchInfoActivity.fetchMatchLiveStatus(): Boolean {
    val o = MainActivity.createCommonParams(activity, "getBkMatchListLiveScore")
    val arr = JSONArray()
    arr.add(matchId)
    o["matchIdList"] = arr
    return try {
        val response =
            HttpClient.newRequest().url(ApiUrls.API_URL)
                .addHeader("logHeader", "false")
                .addHeader("logRequest", "false")
                .addHeader("logResponse", "false")
                .content(o.toJSONString())
                .build().execute()
        // A missing data or matchIdLiveMap node makes these chained calls throw, which is caught
        // below and reported as false.
        JSON.parseObject(response.body!!.string())
            .getJSONObject("data")
            .getJSONObject("matchIdLiveMap")
            .let {
                info?.let { m ->
                    it.keys.forEach { k ->
                        if (k == m.getString("matchId")) {
                            it.getJSONObject(k).let { liveMap ->
                                m["status"] = liveMap.getIntValue("status")
                                m["statusDesc"] = liveMap.getString("statusDesc")
                                m["score"] = liveMap.getJSONArray("score")
                                m["extraScore"] = liveMap.getJSONArray("extraScore")
                                m["remainTime"] = liveMap.getString("remainTime")
                            }
                            // This non-local return ends the whole function at the first matching
                            // key.
                            return true
                        }
                    }
                }
                false
            }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
