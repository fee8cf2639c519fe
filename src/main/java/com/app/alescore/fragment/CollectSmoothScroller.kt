/*
 * Smooth scroller that aligns the target item with the top of the list and calls the fragment's
 * startNet(true) once scrolling stops.
 */
package com.app.alescore.fragment

import androidx.recyclerview.widget.LinearSmoothScroller
import com.app.alescore.BaseActivity

/**
 * 顶部置顶滚动
 * */
class CollectSmoothScroller(private val fragment: FragmentCollectBasketballMatch, activity: BaseActivity
) : LinearSmoothScroller(activity) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun onStop() {
        super.onStop()
        fragment.startNet(true)
    }
}
