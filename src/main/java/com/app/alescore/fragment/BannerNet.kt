/*
 * Fetches banner advertisements for page 6, module 2 by posting getConfigAdvertising. From
 * data.advertisingList it picks the first entry whose moduleId matches the requested one. It
 * returns that entry's items of advertisingType 1, and hides items with vipShow 0 from VIP users.
 * Null comes back when no entry matches, data is missing or any exception is caught.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun bannerNet(program: FragmentExploreProgram): JSONArray? {
    val params =
        MainActivity.createCommonParams(program.activity, "getConfigAdvertising")
    params["pageId"] = 6
    params["moduleId"] = 2
    return try {
        val jsonStr = HttpClient.postString()
            .url(ApiUrls.API_URL)
            .content(params.toJSONString())
            .build()
            .execute().body!!.string()
        val base = JSON.parseObject(jsonStr)
        base?.getJSONObject("data")?.getJSONArray("advertisingList")?.let {
            val listFilter = it.filter {
                it as JSONObject
                // Compares against the moduleId stored in params, so the request and the filter
                // always use the same module.
                it.getIntValue("moduleId") == params.getIntValue("moduleId")
            }
            if (listFilter.isNotEmpty()) {
                val item0 = listFilter[0] as JSONObject
                val list = item0.getJSONArray("urlJsonDoList")
                JSONArray().apply {
                    val vipUser =
                        program.activity.isVipUser(program.activity.currentUser)
                    addAll(
                        list.filter {
                            it as JSONObject
                            val vipShow = it.getInteger("vipShow")
                            val vipRemove = vipUser && vipShow != null && vipShow == 0
                            // Same VIP rule as the text ads, but here only type 1 items survive:
                            // for example, a VIP user never sees an item with vipShow 0.
                            it.getIntValue("advertisingType") == 1 && !vipRemove
                        })
                }
            } else null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/** The name the caller uses. */
@JvmName("bannerNetOf")
internal suspend fun FragmentExploreProgram.bannerNet(): JSONArray? = bannerNet(this)
