/*
 * Pauses and restarts the banner's auto-advance around user swipes. Dragging cancels the pending
 * message 1 on the fragment's handler and disables pull-to-refresh. Returning to idle re-enables
 * refresh only when verticalOffset is 0, then schedules message 1 again after 5000 ms.
 */
package com.app.alescore.fragment

import androidx.viewpager.widget.ViewPager

class BannerPageChangeListener(
    private val forecast: FragmentExploreForecast
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_DRAGGING -> {
                forecast.handler.removeMessages(1)
                forecast.dataBinding.refreshLayout.isEnabled = false
            }
            ViewPager.SCROLL_STATE_IDLE -> {
                forecast.dataBinding.refreshLayout.isEnabled = forecast.verticalOffset == 0
                // Removing before sending keeps at most one advance pending, so repeated idle
                // states don't stack timers.
                forecast.handler.removeMessages(1)
                forecast.handler.sendEmptyMessageDelayed(1, 5000L)
            }
        }
    }
}

/** The name FragmentExploreForecast uses. */
typealias BannerPageListener = BannerPageChangeListener
