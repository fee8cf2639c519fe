/*
 * Posts one deviceAttention request with an empty array under attentionMap key "2", operType 3 and
 * isAll false, and blocks until the response comes back. doClearFinishMatch runs it on the IO
 * dispatcher.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun FragmentCollectBasketballMatch.clearFinishMatchWork() {
    val json = MainActivity.createCommonParams(activity, "deviceAttention")
    val attentionMap = JSONObject()
    attentionMap["2"] = JSONArray()
    json["attentionMap"] = attentionMap
    json["operType"] = 3
    json["isAll"] = false
    try {
        HttpClient.postString().url(ApiUrls.API_URL)
                .content(json.toJSONString())
                .build().execute()
    } catch (e: Exception) {
        // A failed request is only printed, so the caller still closes its loading view and
        // reloads the list.
        e.printStackTrace()
    }
}
