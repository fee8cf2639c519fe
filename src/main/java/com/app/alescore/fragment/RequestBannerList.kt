/*
 * Loads the forecast screen's banner entries. It posts getConfigAdvertising for pageId 6 and
 * moduleId 1 and takes the first advertising group whose moduleId is 1. From that group's
 * urlJsonDoList it keeps only entries with advertisingType 1 that pass the VIP filter. Network and
 * parse exceptions are printed and give null, as do missing fields; a missing urlJsonDoList fails
 * inside the loop and also ends as null.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

/**
 * Fetch banner list
 */
suspend fun FragmentExploreForecast.requestBannerList(): JSONArray? {
    val activity = this.activity
    val params = MainActivity.createCommonParams(activity, "getConfigAdvertising")
    params["pageId"] = 6
    params["moduleId"] = 1
    try {
        // body!! throws when the response has no body, and the catch below turns that into null.
        val result = HttpClient.getInstance().url(ApiUrls.API)
            .json(params.toJSONString())
            .header("retry", "3")
            .build().execute().body!!.string()
        val json = JSON.parseObject(result)
        if (json != null) {
            val data = json.getJSONObject("data")
            if (data != null) {
                val advertisingList = data.getJSONArray("advertisingList")
                if (advertisingList != null) {
                    // The response may hold groups for several modules; only the first tagged
                    // moduleId 1 is used.
                    val firstLayers = advertisingList.filter {
                        (it as JSONObject).getIntValue("moduleId") == 1
                    }
                    if (firstLayers.isNotEmpty()) {
                        val list = (firstLayers[0] as JSONObject).getJSONArray("urlJsonDoList")
                        val arrays = JSONArray()
                        val vipUser = activity.isVipUser(activity.currentUser)
                        val vips: MutableList<JSONObject> = ArrayList()
                        for (i in list) {
                            val advertise = i as JSONObject
                            // getInteger leaves a missing vipShow as null, so entries without it
                            // are shown to everyone.
                            val v = advertise.getInteger("vipShow")
                            // VIP users skip entries with vipShow == 0
                            val vipShow = vipUser && v != null && v == 0
                            // Example: with advertisingType 1 and vipShow 0, a VIP user loses the
                            // entry and a non-VIP user keeps it; advertisingType 2 is dropped for
                            // both.
                            if (advertise.getIntValue("advertisingType") == 1 && !vipShow) {
                                vips.add(advertise)
                            }
                        }
                        arrays.addAll(vips)
                        return arrays
                    }
                    // No moduleId 1 group gives null, while an empty array means the group existed
                    // but nothing passed the filter.
                    return null
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/** The name FragmentExploreForecast uses. */
suspend fun FragmentExploreForecast.loadBannerNet(): JSONArray? = requestBannerList()
