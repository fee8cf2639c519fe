package com.app.alescore.fragment

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject

class FragmentCollectFootballMatchGoalPageListener(private val match: FragmentCollectFootballMatch, private val itemRoot: View, private val biSai: JSONObject) : ViewPager.OnPageChangeListener {
    /**
     * Starts at 1 to match the middle page showing goalView.
     */
    var position = 1
    override fun onPageScrollStateChanged(state: Int) {
        // Once a swipe settles on a side page, the item is removed and one flag is cleared,
        // goalHome before goalAway.
        if (position != 1 && state == ViewPager.SCROLL_STATE_IDLE) { //--- 不是中间位置，并且滚动已停止，状态为0
            match.dataBinding.goalRootView.removeView(itemRoot)
            if (biSai.getBooleanValue("goalHome")) {
                biSai["goalHome"] = false
            } else if (biSai.getBooleanValue("goalAway")) {
                biSai["goalAway"] = false
            }
        }
    }
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
    override fun onPageSelected(position: Int) {
        this.position = position
    }
}
