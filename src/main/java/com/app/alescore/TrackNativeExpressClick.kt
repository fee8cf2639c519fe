/*
 * Reports an ad event of type 2 through the AdManagerUtils instance for this activity.
 */
package com.app.alescore

import com.app.alescore.util.AdManagerUtils

// 广告点击（协程化调用）
private suspend fun ExploreProDetailsActivity.trackNativeExpressClick() {
    AdManagerUtils.getInstance(this)
        .trackAdEvent(this, 2, "YOUR_AD_UNIT_ID")
}
