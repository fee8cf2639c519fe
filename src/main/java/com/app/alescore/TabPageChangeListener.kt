/*
 * Rebuilds the match activity's ad layout for each newly selected pager page, passing its
 * position, and ignores scroll events.
 */
package com.app.alescore

import androidx.viewpager.widget.ViewPager

class TabPageChangeListener(private val matchActivity: BKMatchInfoActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        matchActivity.initAdLayout(position)
    }
}
