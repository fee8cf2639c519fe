/*
 * Posts getFootballModelTextAd with the common parameters and returns the reply's data object as
 * it is, with no filtering. A null body, unparsable text or any other exception has its stack
 * trace printed and gives null; a reply without data also gives null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun modelNet(program: FragmentExploreProgram): JSONObject? {
    val params =
        MainActivity.createCommonParams(program.activity, "getFootballModelTextAd")
    return try {
        val jsonStr = HttpClient.postString()
            .url(ApiUrls.API_URL)
            .content(params.toJSONString())
            .build()
            .execute().body!!.string()
        val base = JSON.parseObject(jsonStr)
        base?.getJSONObject("data")
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/** The name the caller uses. */
@JvmName("modelNetOf")
internal suspend fun FragmentExploreProgram.modelNet(): JSONObject? = modelNet(this)
