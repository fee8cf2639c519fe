/*
 * Fetches the global config on the IO dispatcher to read the weixinKfClose flag, then shows the
 * online service popup with the WeChat entry hidden when that flag is true. Any request or parse
 * failure falls back to false, so the entry stays visible.
 */
package com.app.alescore

import com.alibaba.fastjson.JSON
import com.app.alescore.util.UI
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.ApiUrls
import unnamed.HttpClient

internal suspend fun CoinCenterActivity.showOnlinePopup(api: IWXAPI) {
    // The caller suspends here until the request finishes.
    val hideWeixinServiceFlag = coroutineScope {
        async(Dispatchers.IO) {
            val params = MainActivity.createCommonParams(activity, "getConfigGlobal")
            try {
                val request = HttpClient.client().url(ApiUrls.commonApi)
                    .body(params.toJSONString())
                // A missing data object leaves the chain null, so it falls through to the false
                // default below.
                request.build().execute().let { res ->
                    res.body!!.string().let {
                        JSON.parseObject(it)
                    }?.getJSONObject("data")?.getBooleanValue("weixinKfClose")?.let { flag ->
                        return@async flag
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            false
        }.await()
    }
    // The WeChat service entry is shown unless the server config closes it
    UI.showOnlineServicePopup(activity, api, !hideWeixinServiceFlag)
}

/** The name CoinCenterActivity uses. */
internal suspend fun CoinCenterActivity.startCustomerService(api: IWXAPI) = showOnlinePopup(api)
