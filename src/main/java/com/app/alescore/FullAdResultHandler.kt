/*
 * Callback for the end of a full-screen ad that clears needShowFullAd, calls showAd, and saves the
 * hint flag when shown.
 */
package com.app.alescore

import unnamed.SpHelper

class FullAdResultHandler(private val activity: ExploreProDetailsActivity):Function1<Boolean,Unit> {
    override fun invoke(shown: Boolean) {
        activity.needShowFullAd = false
        activity.showAd()
        if (shown) {
            SpHelper.setPlanAdHintShown(activity.activity, true)
        }
    }
}
