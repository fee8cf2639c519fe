/*
 * Backs a three-page pager whose middle page (index 1) is the given goal view and whose outer
 * pages are empty placeholder views. Swiping either way therefore moves off the goal. Each page is
 * added full-size and is removed again when destroyed.
 */
package com.app.alescore

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class GoalPagerAdapter(private val goalView: View, private val activity: FBLeagueMatchListActivity) : PagerAdapter() {

    override fun getCount(): Int = 3

    override fun isViewFromObject(view: View, item: Any): Boolean = view == item

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemRoot  = if (position == 1) goalView else View(activity.activity)
        container.addView(itemRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return itemRoot
    }
}
