package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

suspend fun FragmentMainFootballPage.fetchMatchChangeOdds(call: Ref.ObjectRef<HttpCall?>): Boolean {
    var isShow = false
    val params = MainActivity.createCommonParams(activity, "getMatchChangeOdds")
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
        // The call is stored in the shared ref before executing so the cancel handler can abort
        // the request.
        val response = call.element!!.execute()
        val string = response.body!!.string()
        val json = JSON.parseObject(string)
        // A missing data object, missing list or empty list returns false without a toast.
        val data = json.getJSONObject("data") ?: return false
        val oddsList = data.getJSONArray("oddsList") ?: return false
        if (!AppUtils.isNotEmptyArray(oddsList)) return false
        for (index in 0 until oddsList.size) {
            val odd = oddsList.getJSONObject(index)
            val matchId = odd.getLongValue("matchId")
            val item = mainMap[matchId.toString()]
            if (item != null) {
                // Each previous value is copied into its Last key before the new value overwrites
                // it.
                item["bigsmallLast"] = item.getString("bigsmall")
                item["bigsmall"] = odd.getString("bigsmall")
                item["oddsAsiaLast"] = item.getString("oddsAsia")
                item["oddsAsia"] = odd.getString("oddsAsia")
                item["oddsEuropeLast"] = item.getString("oddsEurope")
                item["oddsEurope"] = odd.getString("oddsEurope")
                isShow = true
            }
        }
    } catch (e: Exception) {
        // Any exception, including a cancelled call or a null body, shows the toast and returns
        // whatever isShow reached.
        e.printStackTrace()
        ToastUtils.show("数据源改变，放弃本次刷新!!!!!!!!!!!!!!!!!")
    }
    return isShow
}
