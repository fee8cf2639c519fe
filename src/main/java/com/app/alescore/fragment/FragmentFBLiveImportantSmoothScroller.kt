/*
 * Scrolls the fragment's list smoothly with targets pinned to the top, then starts a refresh that
 * reloads the selected date once scrolling stops.
 */
package com.app.alescore.fragment

import androidx.recyclerview.widget.LinearSmoothScroller
import com.app.alescore.BaseActivity
import com.app.alescore.databinding.LayoutFbLiveImportantBinding
import unnamed.AppUtils

class FragmentFBLiveImportantSmoothScroller(
    private val fragment: FragmentFBLiveImportant,
    activity: BaseActivity?
) : LinearSmoothScroller(activity) {
    override fun onStop() {
        super.onStop()
        // dataBinding must be a LayoutFbLiveImportantBinding for the cast below to succeed.
        val localFragment = fragment.dataBinding
        // Refresh once the scroll has settled
        AppUtils.startRefreshWithCallback(
            (localFragment as LayoutFbLiveImportantBinding).refreshLayout
        ) {
            fragment.selectDate()
        }
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
