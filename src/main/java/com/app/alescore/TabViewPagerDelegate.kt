/*
 * Links a ViewPager to a DslTabLayout so that selecting a tab jumps the pager straight to that
 * page.
 */
package com.app.alescore

import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate

class TabViewPagerDelegate(
    pager: ViewPager,
    layout: DslTabLayout
) : ViewPager1Delegate(pager, layout) {
    override fun onSetCurrentItem(
        oldPosition: Int,
        newPosition: Int,
        isInitiative: Boolean,
        reselect: Boolean
    ) {
        // Passing false turns off the smooth-scroll animation between pages.
        viewPager.setCurrentItem(newPosition, false)
    }
}
