/*
 * Requests live scores with matchIdList set to null and merges each returned entry into the
 * mainMap record under the same key. The HttpCall is kept in the shared ref so a cancel listener
 * can abort it. Returns true when at least one record was updated. A missing data object, map or
 * key set returns false quietly, while any thrown exception is printed and ends with a toast and
 * false.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

internal suspend fun FragmentCollectFootballMatch.fetchLiveScore(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val mRequestJson = MainActivity.createCommonParams(activity, "getMatchListLiveScore")
    mRequestJson["matchIdList"] = null
    try {
        // The call is stored in the ref before execute, so a cancellation can reach a request that
        // is still running.
        call.element = HttpClient.instance().url(ApiUrls.BASE_URL_V2)
                .setParam("logRequest", "false")
                .setParam("logHeader", "false")
                .setParam("logResponse", "false")
                .jsonBody(mRequestJson.toJSONString())
                .build()
                .connectTimeout(6000)
                .readTimeout(6000)

        val response = call.element!!.execute()
        val bodyJO = JSON.parseObject(response.body!!.string())
        val data = bodyJO.getJSONObject("data") ?: return false
        val matchIdLiveMap = data.getJSONObject("matchIdLiveMap") ?: return false
        val keys = matchIdLiveMap.keys ?: return false
        var hasDataChange = false
        var goalAdd = false
        //数据处理
        for (key in keys) {
            val main = mainMap[key]
            if (main != null) {
                val mainMatch = main as JSONObject
                val item = matchIdLiveMap.getJSONObject(key)
                mainMatch["elapsedTime"] = item.getString("elapsedTime")
                mainMatch.getIntValue("status")
                mainMatch["status"] = item.getIntValue("status")
                // The old score array is captured before it is overwritten, so tryAddGoal receives
                // the score as it was before this update.
                val oldScore = mainMatch.getJSONArray("score")
                mainMatch["corner"] = item.getString("corner")
                mainMatch["score"] = item.getJSONArray("score")
                mainMatch["card"] = item.getJSONArray("card")
                // goalAdd is carried from key to key, so each call to tryAddGoal receives the
                // result of the previous one.
                goalAdd = tryAddGoal(mainMatch, mainMatch.getIntValue("status"), oldScore, goalAdd)
                mainMatch["updateTime"] = System.currentTimeMillis()
                hasDataChange = true
            }
        }
        return hasDataChange
    }
    catch (e: Exception) {
        e.printStackTrace()
    }
    ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
    return false
}
