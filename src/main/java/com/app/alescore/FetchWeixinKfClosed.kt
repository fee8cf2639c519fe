/*
 * Reads weixinKfClose from the server's global config (getConfigGlobal) to learn whether the
 * WeChat customer-service entry is closed.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import unnamed.ApiUrls
import unnamed.HttpClient

// 拉取微信客服是否关闭
internal suspend fun ExploreProDetailsActivity.fetchWeixinKfClosed(): Boolean {
    var res = false
    val body = MainActivity.createCommonParams(activity, "getConfigGlobal")
    try {
        val response = HttpClient.post().url(ApiUrls.API_URL).content(body.toJSONString()).build().execute()
        val result = JSON.parseObject(response.body!!.string())
        val res2 = result?.getJSONObject("data")
        // A missing data object gives false, which means not closed, and so does any caught
        // exception.
        res = res2?.getBooleanValue("weixinKfClose") ?: return false
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return res
}
