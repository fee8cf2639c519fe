/*
 * Fetches the ball-bar base record from the API on the calling thread and returns the response's
 * "data" object, or null on any caught failure.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * 请求球吧基础战绩
 */
internal fun requestBallBarBaseRecord(activity: BaseActivity): JSONObject? {
    val jsonObject = MainActivity.buildRequestJson(activity, "getBallBarBaseRecord")
    try {
        val data = HttpClient.post().url(ApiUrls.API_URL)
            .content(jsonObject.toJSONString()).build().execute().body!!.string()
        val json = JSON.parseObject(data)
        if (json != null) {
            return json.getJSONObject("data")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
