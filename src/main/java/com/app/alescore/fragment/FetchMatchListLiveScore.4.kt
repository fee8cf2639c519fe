package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils
import kotlin.jvm.internal.Ref

/**
 * 批量拉取比分数据
 */
suspend fun FragmentFBLiveImportant.fetchMatchListLiveScore(
    call: Ref.ObjectRef<HttpCall>,
): Boolean {
    val param = MainActivity.createCommonParams(activity, "getMatchListLiveScore")
    param.put("matchIdList", null)

    var hasUpdatedMatches = false
    try {
        call.element = HttpClient.getInstance().url(ApiUrls.matchUrl)
            .param("logRequest", "false")
            .param("logHeader", "false")
            .param("logResponse", "false")
            .body(param.toJSONString())
            .post().timeout(6_000).timeoutRead(6_000)
        // A timeout after 6 s, a missing body or a parse error ends in the catch with a toast and
        // false.
        val body = call.element!!.execute().body!!.string()
        val jsonObj = JSON.parseObject(body)
        val data = jsonObj.getJSONObject("data") ?: return false
        val matchIdLiveMap = data.getJSONObject("matchIdLiveMap")

        // Missing data or matchIdLiveMap returns false without touching mainMap.
        val keys = matchIdLiveMap?.keys ?: return false
        val updatedMatchIds = Ref.BooleanRef()

        for (matchId in keys) {
            // These keys are used as mainMap keys exactly as received.
            val matchObj = mainMap[matchId] as JSONObject?
            if (matchObj != null) {
                // A null entry throws here. Matches already updated keep their changes, but the
                // result is false.
                val padObj = matchIdLiveMap.getJSONObject(matchId)

                // Fields absent from the entry overwrite the stored values with null.
                matchObj["elapsedTime"] = padObj.getString("elapsedTime")
                val status = matchObj.getIntValue("status")
                matchObj["status"] = padObj.getIntValue("status")
                var score: JSONArray? = matchObj.getJSONArray("score")
                matchObj["corner"] = padObj.getString("corner")
                matchObj["score"] = padObj.getJSONArray("score")
                matchObj["card"] = padObj.getJSONArray("card")
                // This is the local time of this refresh in milliseconds, not a server time.
                matchObj["updateTime"] = System.currentTimeMillis()
                updatedMatchIds.element = true
            }
        }

        hasUpdatedMatches = updatedMatchIds.element

    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return hasUpdatedMatches
}
