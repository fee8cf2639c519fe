/*
 * Reads the closed flag on the IO dispatcher, then passes its negation to the online-service popup
 * helper, so an open service gives true.
 */
package com.app.alescore

import com.app.alescore.util.UI
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// 拉在线客服状态并根据状态显示/隐藏
internal suspend fun ExploreProDetailsActivity.showOnlineServiceIfOpen(api: IWXAPI) {
    val isClose = coroutineScope { async (Dispatchers.IO) { fetchWeixinKfClosed() }.await() }
    UI.showOnlineServicePopup(activity, api, !isClose)
}
