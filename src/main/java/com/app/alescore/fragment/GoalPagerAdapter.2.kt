package com.app.alescore.fragment

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Three pages with goalView only in the middle, so a swipe either way moves off it.
 */
class GoalPagerAdapter(
    val goalView: View, val page: FragmentMainFootballPage
) : PagerAdapter() {
    override fun getCount(): Int {
        return 3
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view == item
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = if (position == 1) {
            goalView
        } else {
            View(page.activity)
        }
        // -1 is MATCH_PARENT for both width and height.
        container.addView(view, -1, -1)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
