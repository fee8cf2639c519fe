/*
 * Posts getMemberPackageRecord with the packageType from an earlier record and useType 1, then
 * returns data.contentList. Null comes back for a guest user, a null record, a missing list or any
 * exception.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.HttpClient

// 拉用户VIP详细内容
internal suspend fun ExploreProDetailsActivity.fetchPackageContent(res: JSONObject?): JSONArray? {
    if (activity.currentUser == null || res == null) {
        return null
    }
    val body: JSONObject = MainActivity.createCommonParams(activity, "getMemberPackageRecord")
    // getIntValue turns a missing packageType into 0 instead of throwing.
    body.put("packageType", res.getIntValue("packageType"))
    body.put("useType", 1)
    try {
        val response: Response =
            HttpClient.post().url(ApiUrls.API_URL)
                .content(body.toJSONString())
                .build()
                .execute()
        val result = JSON.parseObject(response.body!!.string())
        val res2 = result?.getJSONObject("data")
        return res2?.getJSONArray("contentList") ?: return null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
