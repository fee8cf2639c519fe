/*
 * Dismisses a goal item once the user swipes its pager away from the middle page. The listener
 * records the selected page, and when scrolling settles anywhere other than index 1 it removes the
 * item from the activity's goal root view and clears one goal flag on the match object.
 */
package com.app.alescore

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject

class GoalPageChangeListener(private val activity: FBLeagueMatchListActivity, private val itemRoot: View, private val biSai: JSONObject) : ViewPager.OnPageChangeListener {

    /**
     * Starts at 1, the middle page, so scroll-state changes before any page is selected do
     * nothing.
     */
    var position = 1

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        this.position = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (position == 1) return
        // State 0 is ViewPager's idle state, so removal waits until the swipe animation has
        // finished.
        if (state == 0) {
            activity.dataBinding.goalRootView.removeView(itemRoot)
            // Only one flag is cleared per dismissal, and goalHome takes precedence over goalAway.
            if (biSai.getBooleanValue("goalHome")) {
                biSai["goalHome"] = false
            } else if (biSai.getBooleanValue("goalAway")) {
                biSai["goalAway"] = false
            }
        }
    }
}
