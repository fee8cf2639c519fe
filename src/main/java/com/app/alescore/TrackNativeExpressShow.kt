/*
 * Reports an ad event of type 1 through the AdManagerUtils instance for this activity.
 */
package com.app.alescore

import com.app.alescore.util.AdManagerUtils

// 广告展示（协程化调用）
private suspend fun ExploreProDetailsActivity.trackNativeExpressShow() {
    AdManagerUtils.getInstance(this)
        .trackAdEvent(this, 1, "YOUR_AD_UNIT_ID")
}
