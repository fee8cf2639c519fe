/*
 * Smooth scroller for the fragment's list. It lines the target item up with the top, and when
 * scrolling stops it starts a refresh whose callback reloads through selectDate(true).
 */
package com.app.alescore.fragment

import androidx.recyclerview.widget.LinearSmoothScroller
import com.app.alescore.BaseActivity
import unnamed.AppUtils

class SmoothScroller(
    private val fragment: FragmentFBLiveAll,
    activity: BaseActivity
) : LinearSmoothScroller(activity) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun onStop() {
        super.onStop()
        AppUtils.startRefreshWithCallback(fragment.dataBinding.refreshRecycler.refreshLayout) {
            fragment.selectDate(true)
        }
    }

}
