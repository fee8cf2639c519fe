/*
 * Connects a DslTabLayout to a classic ViewPager through ViewPager1Delegate; FragmentMainCollect
 * installs it so that a tab selection moves the pager straight to the chosen index.
 */
package com.app.alescore.fragment;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;

public final class FragmentMainCollectTabDelegate extends ViewPager1Delegate {
    public FragmentMainCollectTabDelegate(ViewPager viewPager, DslTabLayout tabLayout) {
        super(viewPager, tabLayout);
    }

    // Switches pages without animation
    @Override
    public void onSetCurrentItem(int fromIndex, int toIndex, boolean animate, boolean fromUser) {
        getViewPager().setCurrentItem(toIndex, false);
    }
}
