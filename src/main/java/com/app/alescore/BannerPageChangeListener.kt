/*
 * Pauses the banner auto-scroll while the user drags, and restarts a 5-second countdown once the
 * pager goes idle. It does this by removing messages with what 1 from the activity's handler and
 * posting new ones.
 */
package com.app.alescore

import androidx.viewpager.widget.ViewPager

// 拖动时暂停自动滚动，停止滚动后重新计时
class BannerPageChangeListener(private val coinActivity: CoinCenterActivity): ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> {        // 停止滚动
                // 停止滚动后恢复自动滚动
                coinActivity.handler.removeMessages(1)
                // The removal just above leaves only this single 5000 ms tick queued, so repeated
                // idle events do not stack extra scrolls.
                coinActivity.handler.sendEmptyMessageDelayed(1, 5000)
            }
            ViewPager.SCROLL_STATE_DRAGGING -> {    // 开始拖动
                // 用户开始拖动时停止自动滚动
                coinActivity.handler.removeMessages(1)
            }
            ViewPager.SCROLL_STATE_SETTLING -> {
                // 滚动结束动画进行中，不执行任何操作
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

}
