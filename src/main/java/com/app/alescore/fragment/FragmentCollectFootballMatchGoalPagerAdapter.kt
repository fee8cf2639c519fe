/*
 * Pages three views: the goal view at position 1 and a blank View on either side, so a swipe in
 * either direction can settle on an empty page.
 */
package com.app.alescore.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter

class FragmentCollectFootballMatchGoalPagerAdapter(private val goalView: View, private val match: FragmentCollectFootballMatch ) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
    override fun getCount() = 3
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = if (position == 1) goalView else View(match.activity)
        container.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        return view
    }
    /**
     * Pages are keyed by the view itself, because instantiateItem returns the view it added.
     */
    override fun isViewFromObject(view: View, item: Any) = view == item
}
