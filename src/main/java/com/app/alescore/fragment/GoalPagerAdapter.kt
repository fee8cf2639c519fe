/*
 * Three-page adapter that puts goalView on the middle page and blank views on either side, so
 * swiping in either direction moves the goal item away.
 */
package com.app.alescore.fragment

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class GoalPagerAdapter(
    private val goalView: View,
    private val league: FragmentCollectFootballLeague
) : PagerAdapter() {
    override fun getCount(): Int {
        return 3
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Pages are keyed by their views, because instantiateItem returns the view it added.
        return view == obj
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val view = when (position) {
            1 -> {
                goalView
            }
            else -> {
                View(league.activity)
            }
        }
        // Passing -1 for both sizes means MATCH_PARENT, so each page fills the pager.
        container.addView(view,-1,-1)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
