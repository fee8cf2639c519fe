/*
 * Sends a set-top request for an expert plan with the given top value and returns the whole parsed
 * response, or null on any caught failure.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 请求置顶
 */
internal fun requestDoTopNet(activity: BaseActivity, planId: Long, top: Int): JSONObject? {
    val jsonObject = MainActivity.buildRequestJson(activity, "expertPlanSetTop")
    jsonObject["planId"] = planId
    jsonObject["top"] = top
    try {
        val data = HttpClient.post().url(ApiUrls.API_URL)
            .content(jsonObject.toJSONString()).build().execute().body!!.string()
        // Unlike the buy requests, this returns the full response rather than only its code.
        return JSON.parseObject(data)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
