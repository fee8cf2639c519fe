package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils
import unnamed.isNotEmptyArray
import kotlin.jvm.internal.Ref

/**
 * 批量拉取盘口变化数据
 */
suspend fun FragmentFBLiveImportant.fetchMatchChangeOdds(
    call: Ref.ObjectRef<HttpCall>,
): Boolean {
    val param = MainActivity.createCommonParams(activity, "getMatchChangeOdds")
    param.put("matchIdList", null)

    var hasUpdatedMatches = false
    try {
        // The call is stored in the ref before it runs, so a canceller can abort it while execute
        // blocks.
        call.element = HttpClient.getInstance().url(ApiUrls.matchUrl)
            .param("logRequest", "false")
            .param("logHeader", "false")
            .param("logResponse", "false")
            .body(param.toJSONString())
            .post().timeout(6_000).timeoutRead(6_000)
        // A timeout after 6 s, a missing body or a parse error goes to the catch, which shows a
        // toast and returns false.
        val body = call.element!!.execute().body!!.string()
        val jsonObj = JSON.parseObject(body)
        // Missing data, or a missing or empty oddsList, returns false and changes nothing.
        val data = jsonObj.getJSONObject("data") ?: return false
        val oddsList = data.getJSONArray("oddsList") ?: return false
        if (!oddsList.isNotEmptyArray()) return false

        val updatedMatchIds = Ref.BooleanRef()

        for (i in 0 until oddsList.size) {
            val oddsItem = oddsList.getJSONObject(i)
            val matchId = oddsItem.getLongValue("matchId")

            // Odds for matches not in mainMap are skipped.
            val matchObj = mainMap[matchId.toString()] as JSONObject?
            if (matchObj != null) {
                // Each current value is copied to its Last key before it is replaced, so the match
                // keeps both the previous and the new odds.
                matchObj["bigsmallLast"] = matchObj.getString("bigsmall")
                matchObj["bigsmall"] = oddsItem.getString("bigsmall")

                matchObj["oddsAsiaLast"] = matchObj.getString("oddsAsia")
                matchObj["oddsAsia"] = oddsItem.getString("oddsAsia")

                matchObj["oddsEuropeLast"] = matchObj.getString("oddsEurope")
                matchObj["oddsEurope"] = oddsItem.getString("oddsEurope")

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
