/*
 * Smooth scroller that aligns the target item to the top of the list. When the scroll stops, it
 * starts the fragment's swipe-refresh and then calls selectDate(true) through the refresh
 * callback.
 */
package com.app.alescore.fragment

import androidx.recyclerview.widget.LinearSmoothScroller
import com.app.alescore.BaseActivity
import unnamed.AppUtils

class FragmentBKLiveAllSmoothScroller(
    private val fragment: FragmentBKLiveAll,
    activity: BaseActivity,
) : LinearSmoothScroller(activity) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun onStop() {
        super.onStop()
        val swipeRefreshLayout = fragment.dataBinding.refreshRecycler.refreshLayout
        AppUtils.startRefreshWithCallback(swipeRefreshLayout) {
            fragment.selectDate(true)
        }
    }
}
