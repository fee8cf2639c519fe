/*
 * Asks the server for one match's details by matchId and returns the parsed reply, or null when
 * sending or parsing throws; matchNet is a second name for it.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal fun FragmentFangAnEdit.getMatchInfoNet(matchId: Long): JSONObject? {
    val params =
        MainActivity.createCommonParams(activity, "getMatchDetailsById")
    params.put("matchId", matchId)

    try {
        val jsonStr = HttpClient.getInstance()
            .url(ApiUrls.API_URL)
            .json(params.toJSONString())
            .build()
            .execute()
            .body!!
            .string()
        return JSON.parseObject(jsonStr)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

/** The name FragmentFangAnEdit calls it by. */
internal fun FragmentFangAnEdit.matchNet(matchId: Long): JSONObject? = getMatchInfoNet(matchId)
