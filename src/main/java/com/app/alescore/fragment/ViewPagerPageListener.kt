/*
 * Pauses banner auto-rotation while the user drags the banner pager, and restarts it once the
 * pager settles.
 */
package com.app.alescore.fragment

import androidx.viewpager.widget.ViewPager

class ViewPagerPageListener(val program: FragmentExploreProgram) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> {
                // Pull-to-refresh is switched back on only when the program's verticalOffset is 0.
                program.dataBinding.refreshLayout.isEnabled = program.verticalOffset == 0
                // Removing first leaves a single pending message 1, so the next banner step comes
                // 5000 ms after the latest idle state.
                program.handler.removeMessages(1)
                program.handler.sendEmptyMessageDelayed(1, 5000)
            }

            ViewPager.SCROLL_STATE_DRAGGING -> {
                program.handler.removeMessages(1)
                // Refresh stays off for the whole drag, and no banner step is pending until the
                // pager goes idle again.
                program.dataBinding.refreshLayout.isEnabled = false
            }
        }

    }


}
