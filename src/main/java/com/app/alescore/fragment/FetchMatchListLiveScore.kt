package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import kotlin.jvm.internal.Ref
import unnamed.ApiUrls
import unnamed.HttpCall
import unnamed.HttpClient
import unnamed.ToastUtils

suspend fun FragmentBKLiveAll.fetchMatchListLiveScore(call: Ref.ObjectRef<HttpCall?>): Boolean {
    val params = MainActivity.createCommonParams(activity, "getBkMatchListLiveScore")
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
        val liveMap = json.getJSONObject("matchIdLiveMap")
        // Without a live map the result is false; its keys are looked up in mainMap as they stand.
        val ids = liveMap?.keys ?: return false
        val result = Ref.BooleanRef()
        for (id in ids) {
            val matchItem = mainMap.get(id) as JSONObject?
            if (matchItem != null) {
                val item = liveMap.getJSONObject(id)
                // These fields are replaced outright; unlike the odds refresh, no previous values
                // are kept.
                matchItem["status"] = item.getIntValue("status")
                matchItem["statusDesc"] = item.getString("statusDesc")
                matchItem["score"] = item.getJSONArray("score")
                matchItem["extraScore"] = item.getJSONArray("extraScore")
                matchItem["remainTime"] = item.getString("remainTime")
                result.element = true
            }
        }
        // True only when at least one id matched an entry in mainMap.
        return result.element
    } catch (e: Exception) {
        e.printStackTrace()
        ToastUtils.toast("放弃本次刷新!!!!!!!!!!!!!!!!!")

    }
    return false
}
