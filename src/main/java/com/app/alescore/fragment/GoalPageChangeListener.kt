/*
 * Watches the goal pager. Once the pager settles on a page other than the middle one, it removes
 * the goal item from goalRootView and clears a goal flag on the match object.
 */
package com.app.alescore.fragment

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.app.alescore.databinding.LayoutCollectFootballLeaguePageBinding

class GoalPageChangeListener(
    private val league: FragmentCollectFootballLeague,
    private val itemRoot: View,
    private val biSai: JSONObject
) : ViewPager.OnPageChangeListener {
    /**
     * Starts at 1, the page that holds the goal view, so an idle state before any selection
     * removes nothing.
     */
    var position = 1
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        this.position = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE. When both flags are set, only goalHome is
        // cleared.
        if (position != 1 && state == 0) {
            val binding = league.dataBinding as LayoutCollectFootballLeaguePageBinding
            binding.goalRootView.removeView(itemRoot)
            if (biSai.getBooleanValue("goalHome")) {
                biSai["goalHome"] = false
            } else if (biSai.getBooleanValue("goalAway")) {
                biSai["goalAway"] = false
            }
        }
    }
}
