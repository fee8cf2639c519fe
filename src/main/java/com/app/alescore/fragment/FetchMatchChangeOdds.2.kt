package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

/**
 * Returns true only when at least one returned match already exists in mainMap. Missing data, an
 * empty oddsList or any exception gives false.
 */
internal suspend fun FragmentCollectFootballLeague.fetchMatchChangeOdds(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val params = MainActivity.createCommonParams(activity, "getMatchChangeOdds")
    params["matchIdList"] = null
    try {
        // The call is stored before execute so a cancel handler holding the same Ref can abort it
        // mid-request.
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
        val data = result.getJSONObject("data") ?: return false
        val oddsList = data.getJSONArray("oddsList")
        if (!AppUtils.isNotEmptyArray(oddsList)) {
            return false
        }
        val hasChange = BooleanArray(1) { false }
        var i = 0
        val size = oddsList.size
        while (i < size) {
            val subObj = oddsList.getJSONObject(i)
            val matchId = subObj.getLongValue("matchId")
            val biSai = mainMap[matchId.toString()]
            if (biSai != null) {
                val bigsmallPrev = biSai.getString("bigsmall")
                // Each odds field copies its current value to a matching Last key before being
                // overwritten, so old and new can be compared.
                biSai["bigsmallLast"] = bigsmallPrev
                biSai["bigsmall"] = subObj.getString("bigsmall")
                val asiaPrev = biSai.getString("oddsAsia")
                biSai["oddsAsiaLast"] = asiaPrev
                biSai["oddsAsia"] = subObj.getString("oddsAsia")

                val europePrev = biSai.getString("oddsEurope")
                biSai["oddsEuropeLast"] = europePrev
                biSai["oddsEurope"] = subObj.getString("oddsEurope")

                hasChange[0] = true
            }
            i++
        }
        return hasChange[0]
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return false
}
