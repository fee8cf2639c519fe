package com.app.alescore.fragment

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject

class GoalPageChangeListener(
    val page: FragmentMainFootballPage, val itemRoot: View, val biSai: JSONObject
) :
    ViewPager.OnPageChangeListener {
    /**
     * Starts at 1, the middle page that holds the goal view.
     */
    var position = 1
    override fun onPageScrollStateChanged(p0: Int) {
        // Once swiped off the middle page and settled, remove the item and clear one flag, home
        // before away.
        if (position != 1) {
            if (p0 == ViewPager.SCROLL_STATE_IDLE) {
                page.dataBinding.goalRootView.removeView(itemRoot)
                if (biSai.getBooleanValue("goalHome")) {
                    biSai["goalHome"] = false
                } else if (biSai.getBooleanValue("goalAway")) {
                    biSai["goalAway"] = false
                }
            }
        }

    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
    }

    override fun onPageSelected(p0: Int) {
        position = p0
    }
}
