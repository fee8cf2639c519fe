/*
 * Buys a ball-bar plan by id and returns only the response's "code" field, leaving its meaning to
 * the caller.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 购买球吧方案，返回接口的 code
 */
internal fun requestBuySingleBar(activity: BaseActivity, barId: String): Int? {
    val jsonObject = MainActivity.buildRequestJson(activity, "ballBarBuyPlan")
    jsonObject["planId"] = barId
    try {
        val data = HttpClient.post().url(ApiUrls.API_URL)
            .content(jsonObject.toJSONString()).build().execute().body!!.string()
        val json = JSON.parseObject(data)
        // getIntValue gives 0 if "code" is missing, so null means the request or parsing failed.
        return json?.getIntValue("code")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
