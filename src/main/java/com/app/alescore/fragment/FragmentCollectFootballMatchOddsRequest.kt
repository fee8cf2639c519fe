/*
 * Requests changed odds with matchIdList set to null and keeps the HttpCall in the shared ref for
 * cancellation. It writes each returned item's bigsmall, oddsAsia and oddsEurope into the mainMap
 * record with the same match id. Returns true when any record matched. A missing data object or
 * list, or a false isNotEmptyArray check, returns false without a toast, while exceptions are
 * printed and followed by a toast and false.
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
import unnamed.isNotEmptyArray

internal suspend fun FragmentCollectFootballMatch.fetchChangeOdds(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val mRequestJson = MainActivity.createCommonParams(activity, "getMatchChangeOdds")
    mRequestJson["matchIdList"] = null
    try {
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
        val oddsList = data.getJSONArray("oddsList") ?: return false
        if (!oddsList.isNotEmptyArray())
        {
            return false
        }
        var hasDataChange = false
        //数据处理
        oddsList.forEachIndexed { index, _ ->
            val item = oddsList.getJSONObject(index)
            val matchId = item.getLongValue("matchId")
            // The long id is turned back into a string key; an item with no matchId reads as 0 and
            // looks up key "0".
            val main = mainMap[matchId.toString()]
            if (main != null)
            {
                val mainMatch = main as JSONObject
                // Each current value moves to its Last field before being overwritten, so only one
                // step of history is kept: for example, oddsAsia "0.5" updated to "0.75" leaves
                // oddsAsiaLast "0.5".
                mainMatch["bigsmallLast"] = mainMatch.getString("bigsmall") //只记录上一次变化的赔率
                mainMatch["bigsmall"] = item.getString("bigsmall")
                mainMatch["oddsAsiaLast"] = mainMatch.getString("oddsAsia")
                mainMatch["oddsAsia"] = item.getString("oddsAsia")
                mainMatch["oddsEuropeLast"] = mainMatch.getString("oddsEurope")
                mainMatch["oddsEurope"] = item.getString("oddsEurope")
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
