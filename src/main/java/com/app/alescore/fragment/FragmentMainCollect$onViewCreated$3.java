package com.app.alescore.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;

public final class FragmentMainCollect$onViewCreated$3 extends ViewPager1Delegate {
    public FragmentMainCollect$onViewCreated$3(View view, View view2) {
        super((ViewPager) view, (DslTabLayout) view2);
    }

    // Switches pages without animation
    @Override
    public void onSetCurrentItem(int fromIndex, int toIndex, boolean animate, boolean fromUser) {
        // The animate flag is ignored. Every switch jumps straight to the page, including switches
        // from a user tap.
        getViewPager().setCurrentItem(toIndex, false);
    }
}
