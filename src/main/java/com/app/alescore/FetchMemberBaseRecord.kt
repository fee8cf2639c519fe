/*
 * For a logged-in user who is not a VIP, posts getMemberBaseRecord with the current user id and
 * returns the response's data object. Otherwise it returns null.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import okhttp3.Response
import unnamed.ApiUrls
import unnamed.HttpClient

// 非VIP的登录用户拉会员基础记录
internal suspend fun ExploreProDetailsActivity.fetchMemberBaseRecord(): JSONObject? {
    // Guest users and VIP users skip the request and get null.
    if (activity.currentUser == null) {
        return null
    }
    if (isVipUser(activity.currentUser)) {
        return null
    }
    val body: JSONObject = MainActivity.createCommonParams(activity, "getMemberBaseRecord")
    body.put("memberId", activity.currentUserId)
    try {
        val response: Response =
            HttpClient.post().url(ApiUrls.API_URL)
                .content(body.toJSONString())
                .build()
                .execute()
        val result = JSON.parseObject(response.body!!.string())
        // A missing data object, or an exception from the call or the parse, returns null.
        return result?.getJSONObject("data") ?: return null
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
