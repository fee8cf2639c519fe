/*
 * Merges live score snapshots into matches already held in a fragment's mainMap, with one variant
 * per fragment. Each variant posts common params for a live-score action with logging flags off
 * and 6000 ms timeouts. It places the call in the caller's ObjectRef before executing it, so it
 * can be cancelled while blocked. It then walks data.matchIdLiveMap, whose keys are used directly
 * as mainMap keys. Unlike the odds refresh, fields are overwritten without keeping previous
 * values: basketball writes status, statusDesc, score, extraScore and remainTime, while football
 * writes elapsedTime, status, corner, score and card and stamps updateTime. Each variant returns
 * true only when at least one known match was written; an exception prints a stack trace, shows a
 * toast and yields false.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.SpHelper
import unnamed.ToastUtils

/**
 * Basketball variant: it reads mainMap under its lock and writes basketball-specific fields.
 */
suspend fun FragmentBKLiveAll.fetchMatchListLiveScore(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val params = MainActivity.createCommonParams(activity, "getBkMatchListLiveScore")
    params.put("matchIdList", null)
    try {
        // The ref is assigned before execute(), so a canceller holding the same ref can stop this
        // request.
        call.element = HttpClient.instance().url(ApiUrls.API_URL)
            .param("logRequest", "false")
            .param("logHeader", "false")
            .param("logResponse", "false")
            .body(params.toJSONString())
            .build()
            .timeout(6000)
            .readTimeout(6000)
        val response = call.element!!.execute()
        val json = JSON.parseObject(response.body!!.string())
            .getJSONObject("data") ?: return false
        // A missing map returns false, and so does a missing data object.
        val liveMap = json.getJSONObject("matchIdLiveMap")
        val ids = liveMap?.keys ?: return false
        val result = Ref.BooleanRef()
        for (id in ids) {
            // Ids are used as keys exactly as the server sends them. Ids unknown to mainMap are
            // skipped.
            val matchItem = synchronized(mainMap) { mainMap.get(id) }
            if (matchItem != null) {
                val item = liveMap.getJSONObject(id)
                // getIntValue yields 0 when status is absent, so a missing status overwrites the
                // old one with 0.
                matchItem["status"] = item.getIntValue("status")
                matchItem["statusDesc"] = item.getString("statusDesc")
                matchItem["score"] = item.getJSONArray("score")
                matchItem["extraScore"] = item.getJSONArray("extraScore")
                matchItem["remainTime"] = item.getString("remainTime")
                result.element = true
            }
        }
        // The result is true if any match was written, whether or not its values changed.
        return result.element
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.toast("放弃本次刷新!!!!!!!!!!!!!!!!!")

    }
    return false
}

/**
 * This collected-league football variant reads mainMap without a lock.
 */
internal suspend fun FragmentCollectFootballLeague.fetchMatchListLiveScore(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val params = MainActivity.createCommonParams(activity, "getMatchListLiveScore")
    params["matchIdList"] = null
    try {
        call.element = HttpClient.post().url(ApiUrls.API_URL)
            .addHeader("logRequest", "false")
            .addHeader("logHeader", "false")
            .addHeader("logResponse", "false")
            .content(params.toJSONString())
            .build()
            .connectTimeout(6000L)
            .readTimeout(6000L)
        val response = call.element!!.execute()
        val result = JSON.parseObject(response.body!!.string())
        val data = result.getJSONObject("data").getJSONObject("matchIdLiveMap")
        // A null matchIdLiveMap ends the refresh with false.
        val keySet = data?.keys ?: return false
        val hasChange = BooleanArray(1) {false}
        for (key in keySet) {
            // Only matches already in mainMap are updated. New ids from the server are not added.
            val biSai = mainMap[key]
            if (biSai != null) {
                val element = data.getJSONObject(key)
                biSai["elapsedTime"] = element.getString("elapsedTime")
                biSai.getIntValue("status")
                biSai["status"] = element.getIntValue("status")
                biSai.getJSONArray("score")
                biSai["corner"] = element.getString("corner")
                biSai["score"] = element.getJSONArray("score")
                biSai["card"] = element.getJSONArray("card")
                if (SpHelper.isGoalCollectOnly(activity)) {
                    biSai.getIntValue("collected")
                }
                // updateTime is the device clock in milliseconds at merge time, not a server
                // timestamp.
                biSai["updateTime"] = System.currentTimeMillis()
                hasChange[0] = true
            }
        }
        // The result is true once any known match was written.
        return hasChange[0]
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return false
}

/**
 * Fetches live scores and merges them into [mainMap]; returns whether any match was updated.
 */
suspend fun FragmentFBLiveAll.fetchMatchListLiveScore(
    call: Ref.ObjectRef<HttpCall?>,
): Boolean {
    // This live-all football variant sends the same action to ApiUrls.MATCH_URL.
    val obj = MainActivity.createCommonParams(activity, "getMatchListLiveScore")
    obj["matchIdList"] = null
    try {
        val request = HttpClient.getInstance()
            .url(ApiUrls.MATCH_URL)
            .addHeader("logRequest", "false")
            .addHeader("logHeader", "false")
            .addHeader("logResponse", "false")
            .body(obj.toJSONString())
            .build()
            .setTimeoutMs(6000L)
            .setReadTimeoutMs(6000L)
        // The request is published through the ref before it executes, so cancelling it from
        // outside interrupts the wait.
        call.element = request
        val response = request.execute()
        val responseBody = response.body
        val dataJson = JSON.parseObject(responseBody!!.string())
            .getJSONObject("data")
            ?: return false
        val matchIdLiveMap = dataJson.getJSONObject("matchIdLiveMap")
        // The refresh returns false when matchIdLiveMap is missing.
        if (matchIdLiveMap?.keys == null) {
            return false
        }
        var hasUpdate = false
        for (matchId in matchIdLiveMap.keys) {
            // Keys absent from mainMap are ignored, so the map is never extended here.
            val data = mainMap[matchId]
            if (data != null) {
                val item = matchIdLiveMap.getJSONObject(matchId)
                data["elapsedTime"] = item.getString(
                    "elapsedTime"
                )
                val status = data.getIntValue("status")
                data["status"] = item.getIntValue("status")
                val scoreOld = data.getJSONArray("score")
                data["corner"] = item.getString("corner")
                data["score"] = item.getJSONArray("score")
                data["card"] = item.getJSONArray("card")
                // Each updated match is stamped with the local time of this merge.
                data["updateTime"] = System.currentTimeMillis()
                hasUpdate = true
            }
        }
        // The result is true when at least one match was overwritten.
        return hasUpdate
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.showToast("放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return false
}

/**
 * 批量拉取比分数据
 */
suspend fun FragmentFBLiveImportant.fetchMatchListLiveScore(
    call: Ref.ObjectRef<HttpCall?>,
): Boolean {
    val param = MainActivity.createCommonParams(activity, "getMatchListLiveScore")
    param.put("matchIdList", null)

    // The flag is set only after the whole loop, so a failure part-way through returns false even
    // though some matches may already have been written.
    var hasUpdatedMatches = false
    try {
        call.element = HttpClient.getInstance().url(ApiUrls.matchUrl)
            .param("logRequest", "false")
            .param("logHeader", "false")
            .param("logResponse", "false")
            .body(param.toJSONString())
            .post().timeout(6_000).timeoutRead(6_000)
        val body = call.element!!.execute().body!!.string()
        val jsonObj = JSON.parseObject(body)
        val data = jsonObj.getJSONObject("data") ?: return false
        val matchIdLiveMap = data.getJSONObject("matchIdLiveMap")

        // A missing map returns false before any match is touched.
        val keys = matchIdLiveMap?.keys ?: return false
        val updatedMatchIds = Ref.BooleanRef()

        for (matchId in keys) {
            val matchObj = mainMap[matchId]
            if (matchObj != null) {
                val padObj = matchIdLiveMap.getJSONObject(matchId)

                matchObj["elapsedTime"] = padObj.getString("elapsedTime")
                val status = matchObj.getIntValue("status")
                matchObj["status"] = padObj.getIntValue("status")
                var score: JSONArray? = matchObj.getJSONArray("score")
                matchObj["corner"] = padObj.getString("corner")
                matchObj["score"] = padObj.getJSONArray("score")
                matchObj["card"] = padObj.getJSONArray("card")
                // updateTime records when this client merged the snapshot.
                matchObj["updateTime"] = System.currentTimeMillis()
                updatedMatchIds.element = true
            }
        }

        // The per-loop flag is published only after all keys have been handled.
        hasUpdatedMatches = updatedMatchIds.element

    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return hasUpdatedMatches
}
