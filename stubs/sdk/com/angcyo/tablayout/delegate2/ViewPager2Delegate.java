// Stand-in for DslTabLayout's ViewPager2 link (com.angcyo.tablayout.delegate2.ViewPager2Delegate), which
// no registry serves: a tab tap moves the ViewPager2, a page swipe selects the tab.
package com.angcyo.tablayout.delegate2;

import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.ViewPagerDelegate;

public class ViewPager2Delegate extends ViewPager2.OnPageChangeCallback implements ViewPagerDelegate {

    private final ViewPager2 viewPager;
    private final DslTabLayout dslTabLayout;
    private final Boolean forceSmoothScroll;

    public ViewPager2Delegate(ViewPager2 viewPager, DslTabLayout dslTabLayout, Boolean forceSmoothScroll) {
        this.viewPager = viewPager;
        this.dslTabLayout = dslTabLayout;
        this.forceSmoothScroll = forceSmoothScroll;
        // The library's constructor also calls dslTabLayout.setupViewPager(this); this stub does
        // not, so tab taps move the pager only once the caller does.
        viewPager.registerOnPageChangeCallback(this);
    }

    public ViewPager2Delegate(ViewPager2 viewPager, DslTabLayout dslTabLayout) {
        this(viewPager, dslTabLayout, null);
    }

    @Override
    public int onGetCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void onSetCurrentItem(int fromIndex, int toIndex, boolean reselect, boolean fromUser) {
        if (!reselect) {
            viewPager.setCurrentItem(toIndex, Boolean.TRUE.equals(forceSmoothScroll));
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (dslTabLayout != null) {
            dslTabLayout.onPageSelected(position);
        }
    }
}
