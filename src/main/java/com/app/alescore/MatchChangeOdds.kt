/*
 * Fetches changed odds and copies them into the activity's match map, keeping each match's
 * previous values under matching Last keys. The request is stored in the caller's ObjectRef before
 * it executes, so the caller holds the live call. The function returns true only when at least one
 * returned match id exists in mainMap. It returns false on missing data or an empty list, and on
 * any exception, which also shows a toast.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

/**
 * 赔率模块
 */
internal suspend fun FBLeagueMatchListActivity.fetchMatchChangeOdds(call: Ref.ObjectRef<HttpCall?>): Boolean {
    
    val parameter = MainActivity.createCommonParams(activity, "getMatchChangeOdds")

    val matchIdList: String? = null

    parameter["matchIdList"] = matchIdList

    return try {

        // Connect and read timeouts are 6 seconds each. A timeout throws and ends in the catch
        // branch.
        call.element = HttpClient.get()
            .base(ApiUrls.BASE_URL)
            .header("logRequest", "false")
            .header("logHeader", "false")
            .header("logResponse", "false")
            .content(parameter.toJSONString())
            .build()
            .connTimeOut(6_000L)
            .readTimeOut(6_000L)

        // The non-null assertions make a missing call or response body throw inside the try, so
        // the result is false plus a toast.
        val json = JSON.parseObject(call.element!!.execute().body!!.string())

        // A missing data object or oddsList returns false without a toast.
        val data = json.getJSONObject("data") ?: return false

        val oddsList = data.getJSONArray("oddsList") ?: return false

        if (!AppUtils.isNotEmptyArray(oddsList)) return false

        // Only report success when at least one known match was updated
        var updated = false

        for (i in 0 until oddsList.size) {

            val matchObj = oddsList.getJSONObject(i)

            val matchId = matchObj.getLongValue("matchId")

            // The lookup key is the id's decimal string, so 1234L becomes "1234". Ids not present
            // in mainMap are skipped and do not count as updates.
            val biSai = mainMap[matchId.toString()] as? JSONObject ?: continue

            // Each Last value must be copied before the new value overwrites the current one;
            // otherwise old and new would always be equal.
            biSai["bigsmallLast"] = biSai.getString("bigsmall")

            biSai["bigsmall"] = matchObj.getString("bigsmall")

            biSai["oddsAsiaLast"] = biSai.getString("oddsAsia")

            biSai["oddsAsia"] = matchObj.getString("oddsAsia")

            biSai["oddsEuropeLast"] = biSai.getString("oddsEurope")

            biSai["oddsEurope"] = matchObj.getString("oddsEurope")

            updated = true
        }

        updated
    } catch (e: Exception) {

        e.printStackTrace()

        ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")

        false
    }
}
