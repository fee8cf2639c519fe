/*
 * Refreshes live match data in place. It sends every key of the owner's matchMap in one request
 * with header, request and response logging turned off, then copies status, status text, score,
 * extra score and remaining time from the reply into the matching map values. It returns true when
 * at least one entry was updated, and false when none matched or the request failed.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun getBkMatchListLiveScoreNet(owner: ExploreProDetailsActivity): Boolean {
    val activity = owner.activity
    val params = MainActivity.createCommonParams(activity, "getBkMatchListLiveScore")

    val idArray = JSONArray()
    idArray.addAll(owner.matchMap.keys)
    params["matchIdList"] = idArray

    var res = false

    try {
        val body = HttpClient.instance().url(ApiUrls.baseUrl)
            .addOption("logHeader", "false")
            .addOption("logRequest", "false")
            .addOption("logResponse", "false")
            .jsonBody(params.toJSONString()).build().execute().body

        // A null body, a reply with no data object, or an unparsable reply throws here and is
        // caught below, so the result is false.
        val json = JSON.parseObject(body!!.string())
        val data = json.getJSONObject("data").getJSONObject("matchIdLiveMap")
        if (null != data) {
            for (kv in owner.matchMap) {
                // The reply's map keys are strings, so each id is turned into a string before
                // comparing; id 42 matches key "42".
                val keyStr = kv.key.toString()
                val keys = data.keys
                for (key in keys) {
                    if (key == keyStr) {
                        val newMatchInfo = data.getJSONObject(key)
                        // A null value stored for a matched id throws here. The result is then
                        // false, even though entries updated earlier keep their new values.
                        val oldInfo = kv.value!!
                        oldInfo["status"] = newMatchInfo.getIntValue("status")
                        oldInfo["statusDesc"] = newMatchInfo.getString("statusDesc")
                        oldInfo["score"] = newMatchInfo.getJSONArray("score")
                        oldInfo["extraScore"] = newMatchInfo.getJSONArray("extraScore")
                        oldInfo["remainTime"] = newMatchInfo.getString("remainTime")
                        res = true
                        // Each id is matched once, and scanning moves on to the next map entry.
                        break
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        res = false
    }

    return res
}
