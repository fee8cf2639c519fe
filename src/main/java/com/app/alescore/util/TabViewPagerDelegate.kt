/*
 * Passes tab selections from a DslTabLayout to the ViewPager, always switching pages without
 * animation, whatever the smoothScroll or fromUser flags say.
 */
package com.app.alescore.util

import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate

class TabViewPagerDelegate(private val viewPager: ViewPager, layout: DslTabLayout) : ViewPager1Delegate(viewPager, layout) {
    override fun onSetCurrentItem(oldIndex: Int, newIndex: Int, smoothScroll: Boolean, fromUser: Boolean) {
        viewPager.setCurrentItem(newIndex, false)
    }
}
