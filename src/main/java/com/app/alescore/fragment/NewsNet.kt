/*
 * Fetches the recommended CMS content list by posting getCmsTuiJianContentList with the common
 * parameters, then returns data.cmsList from the reply. A missing data or cmsList gives null. So
 * does any exception during the request or parsing, after its stack trace is printed.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun newsNet(program: FragmentExploreProgram): JSONArray? {
    val params =
        MainActivity.createCommonParams(program.activity, "getCmsTuiJianContentList")
    return try {
        val result = HttpClient.postString()
            .url(ApiUrls.API_URL)
            .content(params.toJSONString())
            .build()
            .execute().body!!.string()
        val base = JSON.parseObject(result)
        base?.getJSONObject("data")?.getJSONArray("cmsList")

    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/** The name the caller uses. */
@JvmName("newsNetOf")
internal suspend fun FragmentExploreProgram.newsNet(): JSONArray? = newsNet(this)
