/*
 * Shows a two-section collection screen: a DslTabLayout and a ViewPager whose page 0 is
 * FragmentCollectFB and every other page FragmentCollectBK. The page and nextPage ints travel from
 * Companion.create through the fragment arguments into fields in onCreate. They are handed on to
 * each child page, and page also picks the starting tab in onViewCreated. The back, search and
 * settings icons forward to the host activity or start other screens.
 */
package com.app.alescore.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.app.alescore.CollectSettingActivity;
import com.app.alescore.R$id;
import com.app.alescore.SearchCenterActivity;
import com.dxvs.android.R;

import com.alibaba.fastjson.JSONObject;

import unnamed.ActivityUtils;

public final class FragmentMainCollect extends LazyFragment {
    public static final Companion Companion = new Companion();
    /**
     * Both fields stay -1 until onCreate copies the arguments in; a page of -1 leaves the pager on
     * its first page.
     */
    private int page = -1;
    private int nextPage = -1;
    /**
     * These match the pager indices used by getItem: FB at 0 and BK at 1.
     */
    public static final int PAGE_FB = 0;
    public static final int PAGE_BK = 1;

    public static final class Companion {
        public Companion() {
        }

        public final FragmentMainCollect create(int page, int nextPage) {
            FragmentMainCollect fragmentMainCollect = new FragmentMainCollect();
            Bundle bundle = new Bundle();
            bundle.putInt("page", page);
            bundle.putInt("nextPage", nextPage);
            // Storing the values as arguments rather than in fields lets them survive the fragment
            // being recreated by the system.
            fragmentMainCollect.setArguments(bundle);
            return fragmentMainCollect;
        }
    }

    public static final FragmentMainCollect newInstance(int page, int nextPage) {
        return Companion.create(page, nextPage);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reapplies the status bar setup through ActivityUtils whenever the fragment is reported
        // visible.
        ActivityUtils.INSTANCE.initStatusBar(this.activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        JSONObject args = getArgs();
        this.page = args.getIntValue("page");
        this.nextPage = args.getIntValue("nextPage");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_main_collect, viewGroup, false);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((ImageView) getView().findViewById(R$id.backIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FragmentMainCollect.onBackClick(FragmentMainCollect.this, v);
            }
        });
        ((ViewPager) getView().findViewById(R$id.viewPager)).setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // The page count follows the number of tab views inside xTabLayout, so tabs and
                // pages must stay in step; with three tabs, indices 1 and 2 would both be BK.
                return FragmentMainCollect.this.getView().<DslTabLayout>findViewById(R$id.xTabLayout).getChildCount();
            }

            @Override
            public Fragment getItem(int i) {
                if (i == 0) {
                    // FragmentPagerAdapter calls getItem only when no fragment for that index
                    // exists yet; both children get the same page and nextPage.
                    return FragmentCollectFB.Companion.create(FragmentMainCollect.this.page, FragmentMainCollect.this.nextPage);
                }
                return FragmentCollectBK.Companion.create(FragmentMainCollect.this.page, FragmentMainCollect.this.nextPage);
            }
        });
        DslTabLayout tabLayout = getView().findViewById(R$id.xTabLayout);
        ViewPager pagerView = getView().findViewById(R$id.viewPager);
        // Tab taps go through FragmentMainCollectTabDelegate, which moves the pager to the tapped
        // index.
        tabLayout.setupViewPager(new FragmentMainCollectTabDelegate(pagerView, tabLayout));
        // Must run after the adapter is set so that setCurrentItem has pages to move to.
        doStartPage(this.page, this.nextPage);
        ((ImageView) getView().findViewById(R.id.searchIv)).setColorFilter(Color.WHITE);
        ((ImageView) getView().findViewById(R.id.searchIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FragmentMainCollect.onSearchClick(FragmentMainCollect.this, v);
            }
        });
        ((ImageView) getView().findViewById(R.id.setIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FragmentMainCollect.onSettingClick(FragmentMainCollect.this, v);
            }
        });
    }

    private static final void onBackClick(FragmentMainCollect fragment, View view) {
        fragment.activity.onBackPressed();
    }

    private static final void onSearchClick(FragmentMainCollect fragment, View view) {
        // Passes the selected tab index, 0 for FB or 1 for BK, together with true.
        SearchCenterActivity.Companion.start(fragment.activity, fragment.getView().<DslTabLayout>findViewById(R$id.xTabLayout).getCurrentItemIndex(), true);
    }

    private static final void onSettingClick(FragmentMainCollect fragment, View view) {
        CollectSettingActivity.Companion.start(fragment.activity, 0);
    }

    private final void doStartPage(int position, int nextPosition) {
        // Only an index inside the tab count is applied: with two tabs, page 1 selects BK, while
        // -1 or 5 leaves the pager where it is.
        if (position >= 0 && position < getView().<DslTabLayout>findViewById(R$id.xTabLayout).getChildCount()) {
            ViewPager viewPager = getView().findViewById(R$id.viewPager);
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            }
        }
    }
}
