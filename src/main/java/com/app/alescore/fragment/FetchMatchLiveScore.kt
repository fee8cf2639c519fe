/*
 * Refreshes live data for the matches the server returns, copying elapsed time, status, corner,
 * score and card into the matching mainMap entries and handing the previous score to tryAddGoal.
 * The request is stored in the shared ref before it runs, so a cancel handler holding the same ref
 * can abort it mid-flight. The result is true only if at least one entry was updated.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.SpHelper
import unnamed.ToastUtils

suspend fun FragmentMainFootballPage.fetchMatchLiveScore(call: Ref.ObjectRef<HttpCall?>): Boolean {
    var isShow = false
    var goalAdd = false
    val params = MainActivity.createCommonParams(activity, "getMatchListLiveScore")
    // The id list is sent as null, so the request names no particular matches.
    params["matchIdList"] = null
    try {
        // The call goes into the ref before execute, because the cancel handler can only reach a
        // call it finds in call.element; both timeouts are 6000 ms.
        call.element = HttpClient.post().url(ApiUrls.API_URL)
            .addHeader("logRequest", "false")
            .addHeader("logHeader", "false")
            .addHeader("logResponse", "false")
            .content(params.toJSONString())
            .build()
            .connectTimeout(6000L)
            .readTimeout(6000L)
        val response = call.element!!.execute()
        val string = response.body!!.string()
        val json = JSON.parseObject(string)
        // A response without data or matchIdLiveMap returns false and leaves every entry
        // untouched.
        val data = json.getJSONObject("data") ?: return false
        val matchIdLiveMap = data.getJSONObject("matchIdLiveMap") ?: return false
        for (key in matchIdLiveMap.keys) {
            val item = mainMap[key]
            if (item != null) {
                val mLiveScore = matchIdLiveMap.getJSONObject(key)
                item["elapsedTime"] = mLiveScore.getString("elapsedTime")
                item.getIntValue("status")
                item["status"] = mLiveScore.getIntValue("status")
                // Read before score is overwritten below, so oldScore holds the value from the
                // previous refresh.
                val oldScore = item.getJSONArray("score")
                item["corner"] = mLiveScore.getString("corner")
                item["score"] = mLiveScore.getJSONArray("score")
                item["card"] = mLiveScore.getJSONArray("card")
                // A raised score, within 6 s of the item's last stamp, queues its goal pop-up; with
                // goals of collected matches only, other matches are skipped.
                if (SpHelper.isGoalCollectOnly(activity)) {
                    if (item.getIntValue("collected") == 1) goalAdd = tryAddGoal(item, item.getIntValue("status"), oldScore, goalAdd)
                } else {
                    goalAdd = tryAddGoal(item, item.getIntValue("status"), oldScore, goalAdd)
                }
                // Stamped after the goal check, so tryAddGoal still sees the item with its
                // previous updateTime.
                item["updateTime"] = System.currentTimeMillis()
                isShow = true
            }
        }
    } catch (e: Exception) {
        // Any exception prints its trace and shows a toast; isShow keeps the result for entries
        // already updated before the failure.
        e.printStackTrace()
        ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return isShow
}
