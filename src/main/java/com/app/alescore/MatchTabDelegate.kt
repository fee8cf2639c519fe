/*
 * Makes tab taps jump straight to the selected ViewPager page without smooth scrolling, ignoring
 * the requested smoothScroll flag and the old index.
 */
package com.app.alescore

import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate

/**
 * Tab delegate that switches pages without smooth scrolling
 */
class MatchTabDelegate(viewpager: ViewPager, tabLayout: DslTabLayout) :
    ViewPager1Delegate(viewpager, tabLayout) {
    override fun onSetCurrentItem(oldIndex: Int, newIndex: Int, fromUser: Boolean, smoothScroll: Boolean) {
        viewPager.setCurrentItem(newIndex, false)
    }

}
