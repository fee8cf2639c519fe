/*
 * Posts a getMatchDetailsById request for one match id to the shared endpoint. It returns the
 * whole parsed reply object, or null when sending, reading the body or parsing throws.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun FragmentYuCeEdit.matchInfoNet(matchId: Long): JSONObject? {
    val obj = MainActivity.createCommonParams(activity, "getMatchDetailsById")
    obj["matchId"] = matchId
    return try {
        val response = HttpClient.get()
            .url(ApiUrls.endpoint)
            .body(obj.toJSONString())
            .build()
            .execute()
        val src = response.body!!.string()
        JSON.parseObject(src)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
