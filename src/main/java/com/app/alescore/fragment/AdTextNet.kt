/*
 * Fetches the explore screen's text advertisements. It posts the common request parameters for
 * getExpertRankingTopAd, parses the reply with fastjson and takes the first entry of
 * data.advertisingList. From that entry it keeps only items whose advertisingType is 0, and drops
 * items with vipShow 0 when the user is a VIP. An empty list, missing data or any exception gives
 * null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun adTextNet(program: FragmentExploreProgram): JSONArray? {
    val params =
        MainActivity.createCommonParams(program.activity, "getExpertRankingTopAd")
    return try {
        val jsonStr = HttpClient.postString()
            .url(ApiUrls.API_URL)
            .content(params.toJSONString())
            .build()
            .execute().body!!.string()
        val base = JSON.parseObject(jsonStr)
        base?.getJSONObject("data")?.getJSONArray("advertisingList")?.let {
            if (it.isNotEmpty()) {
                val item0 = it[0] as JSONObject
                // A missing urlJsonDoList counts as empty, so the result is then an empty array
                // rather than null.
                val list = item0.getJSONArray("urlJsonDoList") ?: JSONArray()
                JSONArray().apply {
                    val vipUser =
                        program.activity.isVipUser(program.activity.currentUser)
                    addAll(
                        list.filter {
                            it as JSONObject
                            val vipShow = it.getInteger("vipShow")
                            // Example: for a VIP user, vipShow 0 drops the item, while vipShow 1
                            // or no vipShow keeps it. A non-VIP user keeps every type 0 item.
                            val vipRemove = vipUser && vipShow != null && vipShow == 0
                            it.getIntValue("advertisingType") == 0 && !vipRemove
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
@JvmName("adTextNetOf")
internal suspend fun FragmentExploreProgram.adTextNet(): JSONArray? = adTextNet(this)
