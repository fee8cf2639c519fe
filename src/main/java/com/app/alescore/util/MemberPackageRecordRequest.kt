/*
 * Builds a getMemberPackageRecord request carrying the package and use type filters, posts it to
 * the member endpoint and pulls data.contentList out of the JSON reply. Any exception returns
 * null, and so does a reply that lacks data or contentList.
 */
package com.app.alescore.util

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import unnamed.ApiUrls
import unnamed.HttpClient

suspend fun memberPackageRecordRequest(
    activity: BaseActivity, packageType: Int?, useType: Int
): JSONArray? {
    val contentObj = MainActivity.buildRequestJson(activity, "getMemberPackageRecord")
    contentObj["packageType"] = packageType
    contentObj["useType"] = useType
    return try {
        val url = ApiUrls.MEMBER_URL
        val client = HttpClient.create().url(url).content(contentObj.toJSONString()).build()
        val response = client.execute()
        // body!! throws when the response has no body; the catch below turns that into a null
        // result.
        val result = JSON.parseObject(response.body!!.string())
        result?.getJSONObject("data")?.getJSONArray("contentList")
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
