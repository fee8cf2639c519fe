/*
 * Buys an expert-issued plan by id and returns the response's integer "code", or null when the
 * request, body or parsing fails.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 购买方案
 */
internal fun requestExpertIssueBuyPlan(activity: BaseActivity, planId: String): Int? {
    val jsonObject = MainActivity.buildRequestJson(activity, "expertIssueBuyPlan")
    jsonObject["planId"] = planId
    try {
        val data = HttpClient.post().url(ApiUrls.API_URL)
            .content(jsonObject.toJSONString()).build().execute().body!!.string()
        val json = JSON.parseObject(data)
        // A reply without "code" gives 0 here, not null.
        return json?.getIntValue("code")
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
