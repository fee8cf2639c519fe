/*
 * Smooth scroller that aligns the target item with the top of the list and, once the scroll stops,
 * calls startNet(true) on the owning fragment.
 */
package com.app.alescore.fragment

import androidx.recyclerview.widget.LinearSmoothScroller
import com.app.alescore.BaseActivity

class FragmentCollectFootballMatchSmoothScroller constructor(
    private val match: FragmentCollectFootballMatch,
    activity: BaseActivity
) : LinearSmoothScroller(activity) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun onStop() {
        super.onStop()
        match.startNet(true)
    }
}
