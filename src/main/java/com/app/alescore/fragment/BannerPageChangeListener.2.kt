package com.app.alescore.fragment

import androidx.viewpager.widget.ViewPager

class BannerPageChangeListener(private val fragment: FragmentMainMy) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }
    override fun onPageSelected(position: Int) {
    }
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            // Cancel the pending advance so the automatic step doesn't fight the finger.
            ViewPager.SCROLL_STATE_DRAGGING   -> fragment.handler.removeMessages(1)            //用户手指滑动
            ViewPager.SCROLL_STATE_SETTLING   -> Unit                    // 正在自动过度
            ViewPager.SCROLL_STATE_IDLE       -> {                      // 静止，重启自动轮播
                // Remove first so at most one advance stays queued when idle is reported
                // repeatedly.
                fragment.handler.removeMessages(1)
                fragment.handler.sendEmptyMessageDelayed(1, 5000)
            }
        }
    }
}
