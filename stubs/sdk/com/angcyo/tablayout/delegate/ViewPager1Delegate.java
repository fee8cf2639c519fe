// Stand-in for DslTabLayout's ViewPager link (com.angcyo.tablayout.delegate.ViewPager1Delegate), which no
// registry serves: a tab tap moves the ViewPager, a page swipe selects the tab.
package com.angcyo.tablayout.delegate;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.ViewPagerDelegate;

public class ViewPager1Delegate extends ViewPager.SimpleOnPageChangeListener implements ViewPagerDelegate {

    private final ViewPager viewPager;
    private final DslTabLayout dslTabLayout;
    private final Boolean forceSmoothScroll;

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout dslTabLayout, Boolean forceSmoothScroll) {
        this.viewPager = viewPager;
        this.dslTabLayout = dslTabLayout;
        this.forceSmoothScroll = forceSmoothScroll;
        // The library's constructor also calls dslTabLayout.setupViewPager(this); this stub does
        // not, so tab taps move the pager only once the caller does.
        viewPager.addOnPageChangeListener(this);
    }

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout dslTabLayout) {
        this(viewPager, dslTabLayout, null);
    }

    public ViewPager getViewPager() {
        return viewPager;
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
