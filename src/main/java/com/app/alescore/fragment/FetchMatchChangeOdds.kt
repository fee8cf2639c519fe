package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

suspend fun FragmentBKLiveAll.fetchMatchChangeOdds(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val params = MainActivity.createCommonParams(activity, "getBkMatchChangeOdds")
    params.put("matchIdList", null)
    try {
        // The call is stored before execute so a canceller holding the same ref can abort it
        // mid-request.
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
        val oddsList = json.getJSONArray("oddsList") ?: return false
        if (!AppUtils.isNotEmptyArray(oddsList)) {
            return false
        }
        // Becomes true only if at least one listed match exists in mainMap; unknown match ids are
        // skipped.
        val result = Ref.BooleanRef()
        for (i in 0 until oddsList.size) {
            val item = oddsList.getJSONObject(i)
            val itemMatchId = item.getLongValue("matchId")
            val matchItem = mainMap.get("$itemMatchId") as JSONObject?
            if (matchItem != null) {
                // Each old value is copied to its Last key before being overwritten, so both old
                // and new odds stay available.
                matchItem["bigsmallLast"] = matchItem.getString("bigsmall")
                matchItem["bigsmall"] = item.getString("bigsmall")
                matchItem["oddsLetLast"] = matchItem.getString("oddsLet")
                matchItem["oddsLet"] = item.getString("oddsLet")
                matchItem["oddsEuropeLast"] = matchItem.getString("oddsEurope")
                matchItem["oddsEurope"] = item.getString("oddsEurope")
                result.element = true
            }
        }
        return result.element
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.toast("放弃本次刷新!!!!!!!!!!!!!!!!!")

    }
    return false
}
