/*
 * Returns the fragment's adRemovalProduct when it is already set, with no request; otherwise
 * fetches the package list for packageType 8 and returns its first entry, or null on failure.
 */
package com.app.alescore.fragment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun fetchProductNet(fragment: FragmentMainMy): JSONObject? {
    if (fragment.adRemovalProduct != null) {
        return fragment.adRemovalProduct
    }
    val params = MainActivity.createCommonParams(fragment.activity, "getExpertPackageList")
    params["packageType"] = 8
    try {
        val response = HttpClient.newRequest().url(ApiUrls.API_URL).jsonBody(params.toJSONString()).build().execute().body!!
        val jsonObject = JSON.parseObject(response.string())
        if (jsonObject.getIntValue("code") == 1) {
            val contentList = jsonObject.getJSONObject("data")?.getJSONArray("contentList")
            // A missing data or contentList gives null; an empty contentList throws inside the try
            // and also ends in null.
            return contentList?.getJSONObject(0)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
