/*
 * Binds the expert-ranking screen's views to three variables: a sort mode, a content mode and the
 * owning fragment. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then copies and clears those bits and refreshes only the views that
 * depend on them. The sort mode picks which of hitChart and rewardChart is highlighted, the
 * content mode picks the football or basketball tab, and the fragment supplies the click handlers.
 * The close icon and pull-to-refresh go through callback ids 1 and 2, which read the current
 * fragment only when the event fires.
 */
package com.app.alescore.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.app.alescore.fragment.FragmentExpertRanking;
import com.app.alescore.generated.callback.OnRefreshListener;
import com.app.alescore.util.BindingUtils;
import com.dxvs.android.R;

import unnamed.ClickCallback;

public class FragmentExpertRankingBindingImpl extends FragmentExpertRankingBinding implements ClickCallback.ClickCallbackListener, OnRefreshListener.RefreshCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts; every view is found in this layout's own hierarchy.
        sIncludes = null;
        // Views that carry no binding expression are located by id into slots 11 to 18 of the
        // bindings array. Slot 0 is the root and slots 1 to 10 are the bound views, which
        // mapBindings finds by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBarView, 11);
        sViewsWithIds.put(R.id.titleTv, 12);
        sViewsWithIds.put(R.id.contentModeLayout, 13);
        sViewsWithIds.put(R.id.footballIv, 14);
        sViewsWithIds.put(R.id.basketballIv, 15);
        sViewsWithIds.put(R.id.phbLayout, 16);
        sViewsWithIds.put(R.id.phbLabelView, 17);
        sViewsWithIds.put(R.id.recyclerView, 18);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout boundRoot;
    @Nullable
    private final android.view.View.OnClickListener closeClickCallback;
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshCallback;
    // listeners
    private FragmentExpertRankingBindingImpl.BasketballClickListener mFragmentBasketballClickAndroidViewViewOnClickListener;
    private FragmentExpertRankingBindingImpl.FootballClickListener mFragmentFootballClickAndroidViewViewOnClickListener;
    private FragmentExpertRankingBindingImpl.HitChartClickListener mFragmentHitChartClickAndroidViewViewOnClickListener;
    private FragmentExpertRankingBindingImpl.RewardChartClickListener mFragmentRewardChartClickAndroidViewViewOnClickListener;
    private FragmentExpertRankingBindingImpl.RuleClickListener mFragmentRuleClickAndroidViewViewOnClickListener;
    private FragmentExpertRankingBindingImpl.SearchClickListener mFragmentSearchClickAndroidViewViewOnClickListener;

    public FragmentExpertRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root, the ten bound views and the eight id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentExpertRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            );
        // Clears the binding tags that mapBindings used to locate slots 1 to 10 and the root, so
        // those views' tags are free once lookup is done.
        this.basketball.setTag(null);
        this.basketballTv.setTag(null);
        this.closeIv.setTag(null);
        this.football.setTag(null);
        this.footballTv.setTag(null);
        this.hitChart.setTag(null);
        this.boundRoot = (android.widget.LinearLayout) bindings[0];
        this.boundRoot.setTag(null);
        this.phbNext.setTag(null);
        this.refreshLayout.setTag(null);
        this.rewardChart.setTag(null);
        this.searchLayout.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        closeClickCallback = new ClickCallback(this, 1);
        refreshCallback = new OnRefreshListener(this, 2);
        // Schedules the first executeBindings, with every branch enabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x8. Every mask tested in executeBindings (0x9, 0xa,
                // 0xc, 0x8) contains 0x8, so this single bit forces a full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setSortMode((int) variable);
        }
        else if (6 == variableId) {
            setFragment((com.app.alescore.fragment.FragmentExpertRanking) variable);
        }
        else if (3 == variableId) {
            setContentMode((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSortMode(int SortMode) {
        this.mSortMode = SortMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.app.alescore.fragment.FragmentExpertRanking Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setContentMode(int ContentMode) {
        this.mContentMode = ContentMode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sortMode = mSortMode;
        FragmentExpertRanking fragment = mFragment;
        int contentMode = mContentMode;
        Drawable hitChartBackground = null;
        String hitChartTextColor = null;
        Drawable rewardChartBackground = null;
        String rewardChartTextColor = null;
        HitChartClickListener fragmentHitChartClickAndroidViewViewOnClickListener = null;
        FootballClickListener fragmentFootballClickAndroidViewViewOnClickListener = null;
        RewardChartClickListener fragmentRewardChartClickAndroidViewViewOnClickListener = null;
        RuleClickListener fragmentRuleClickAndroidViewViewOnClickListener = null;
        SearchClickListener fragmentSearchClickAndroidViewViewOnClickListener = null;
        BasketballClickListener fragmentBasketballClickAndroidViewViewOnClickListener = null;
        Drawable basketballBackground = null;
        String basketballTvTextColor = null;
        Drawable footballBackground = null;
        String footballTvTextColor = null;

        // 0x9 means sort mode changed or a full rebind. For sortMode 1, rewardChart gets "#fe3844"
        // text and the pink rounded background while hitChart gets "#999999" and no background.
        // For 0 the roles swap, and any other value (for example 2) leaves both grey with no
        // background.
        if ((dirtyFlags & 0x9L) != 0) {
            // read sortMode == 1
            boolean dataTopPickSortModeInt1 = sortMode == 1;
            // read sortMode == 0
            boolean dataTopPickSortModeInt0 = sortMode == 0;
            if ((dirtyFlags & 0x9L) != 0) {
                if (dataTopPickSortModeInt1) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (dataTopPickSortModeInt0) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
                }
            }
            rewardChartTextColor = dataTopPickSortModeInt1 ? "#fe3844" : "#999999";
            rewardChartBackground = dataTopPickSortModeInt1 ? AppCompatResources.getDrawable(this.rewardChart.getContext(), R.drawable.shape_c_100_ffdfe1) : null;
            hitChartTextColor = dataTopPickSortModeInt0 ? "#fe3844" : "#999999";
            hitChartBackground = dataTopPickSortModeInt0 ? AppCompatResources.getDrawable(this.hitChart.getContext(), R.drawable.shape_c_100_ffdfe1) : null;
        }
        // 0xa means fragment changed or a full rebind. Each listener object is created on first
        // use and then reused, with setValue pointing it at the current fragment. When fragment is
        // null all six stay null and the views lose their listeners at the assignment below.
        if ((dirtyFlags & 0xaL) != 0 && fragment != null) {
            // read fragment::hitChartClick
            fragmentHitChartClickAndroidViewViewOnClickListener = (((mFragmentHitChartClickAndroidViewViewOnClickListener == null) ? (mFragmentHitChartClickAndroidViewViewOnClickListener = new HitChartClickListener()) : mFragmentHitChartClickAndroidViewViewOnClickListener).setValue(fragment));
            // read fragment::footballClick
            fragmentFootballClickAndroidViewViewOnClickListener = (((mFragmentFootballClickAndroidViewViewOnClickListener == null) ? (mFragmentFootballClickAndroidViewViewOnClickListener = new FootballClickListener()) : mFragmentFootballClickAndroidViewViewOnClickListener).setValue(fragment));
            // read fragment::rewardChartClick
            fragmentRewardChartClickAndroidViewViewOnClickListener = (((mFragmentRewardChartClickAndroidViewViewOnClickListener == null) ? (mFragmentRewardChartClickAndroidViewViewOnClickListener = new RewardChartClickListener()) : mFragmentRewardChartClickAndroidViewViewOnClickListener).setValue(fragment));
            // read fragment::ruleClick
            fragmentRuleClickAndroidViewViewOnClickListener = (((mFragmentRuleClickAndroidViewViewOnClickListener == null) ? (mFragmentRuleClickAndroidViewViewOnClickListener = new RuleClickListener()) : mFragmentRuleClickAndroidViewViewOnClickListener).setValue(fragment));
            // read fragment::searchClick
            fragmentSearchClickAndroidViewViewOnClickListener = (((mFragmentSearchClickAndroidViewViewOnClickListener == null) ? (mFragmentSearchClickAndroidViewViewOnClickListener = new SearchClickListener()) : mFragmentSearchClickAndroidViewViewOnClickListener).setValue(fragment));
            // read fragment::basketballClick
            fragmentBasketballClickAndroidViewViewOnClickListener = (((mFragmentBasketballClickAndroidViewViewOnClickListener == null) ? (mFragmentBasketballClickAndroidViewViewOnClickListener = new BasketballClickListener()) : mFragmentBasketballClickAndroidViewViewOnClickListener).setValue(fragment));
        }
        // 0xc means content mode changed or a full rebind. For contentMode 1, football gets
        // ball_tab_left and black text while basketball gets no background and "#ccffffff" text.
        // For 2 the roles swap, and any other value shows both tabs unselected.
        if ((dirtyFlags & 0xcL) != 0) {
            // read contentMode == 2
            boolean contentModeInt2 = contentMode == 2;
            // read contentMode == 1
            boolean contentModeInt1 = contentMode == 1;
            if ((dirtyFlags & 0xcL) != 0) {
                if (contentModeInt2) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (contentModeInt1) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x40000L;
                }
            }
            basketballBackground = contentModeInt2 ? AppCompatResources.getDrawable(this.basketball.getContext(), R.drawable.ball_tab_right) : null;
            basketballTvTextColor = contentModeInt2 ? "#000000" : "#ccffffff";
            footballTvTextColor = contentModeInt1 ? "#000000" : "#ccffffff";
            footballBackground = contentModeInt1 ? AppCompatResources.getDrawable(this.football.getContext(), R.drawable.ball_tab_left) : null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setBackground(this.basketball, basketballBackground);
            BindingUtils.bindTextColor(this.basketballTv, basketballTvTextColor);
            ViewBindingAdapter.setBackground(this.football, footballBackground);
            BindingUtils.bindTextColor(this.footballTv, footballTvTextColor);
        }
        // A null listener here detaches click handling from these views.
        if ((dirtyFlags & 0xaL) != 0) {
            this.basketball.setOnClickListener(fragmentBasketballClickAndroidViewViewOnClickListener);
            this.football.setOnClickListener(fragmentFootballClickAndroidViewViewOnClickListener);
            this.hitChart.setOnClickListener(fragmentHitChartClickAndroidViewViewOnClickListener);
            this.phbNext.setOnClickListener(fragmentRuleClickAndroidViewViewOnClickListener);
            this.rewardChart.setOnClickListener(fragmentRewardChartClickAndroidViewViewOnClickListener);
            this.searchLayout.setOnClickListener(fragmentSearchClickAndroidViewViewOnClickListener);
        }
        // Only a full rebind attaches these two, because the callback objects never change and
        // look up mFragment themselves when triggered.
        if ((dirtyFlags & 0x8L) != 0) {
            this.closeIv.setOnClickListener(closeClickCallback);
            BindingUtils.bindRefresh(this.refreshLayout, refreshCallback);
        }
        // Colours and backgrounds are applied only after both have been computed from the same
        // sortMode snapshot.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingUtils.bindTextColor(this.hitChart, hitChartTextColor);
            ViewBindingAdapter.setBackground(this.hitChart, hitChartBackground);
            BindingUtils.bindTextColor(this.rewardChart, rewardChartTextColor);
            ViewBindingAdapter.setBackground(this.rewardChart, rewardChartBackground);
        }
    }
    // Listener Stub Implementations
    public static class HitChartClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.fragment.FragmentExpertRanking value;
        /**
         * Returns null for a null fragment, so the binding installs no listener instead of one
         * with nothing to call.
         */
        public HitChartClickListener setValue(com.app.alescore.fragment.FragmentExpertRanking value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.hitChartClick(arg0); 
        }
    }
    /**
     * Same pattern: the football tab forwards its clicks to footballClick.
     */
    public static class FootballClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.fragment.FragmentExpertRanking value;
        public FootballClickListener setValue(com.app.alescore.fragment.FragmentExpertRanking value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.footballClick(arg0); 
        }
    }
    /**
     * Same pattern: rewardChart forwards its clicks to rewardChartClick.
     */
    public static class RewardChartClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.fragment.FragmentExpertRanking value;
        public RewardChartClickListener setValue(com.app.alescore.fragment.FragmentExpertRanking value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.rewardChartClick(arg0); 
        }
    }
    /**
     * Same pattern: phbNext forwards its clicks to ruleClick.
     */
    public static class RuleClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.fragment.FragmentExpertRanking value;
        public RuleClickListener setValue(com.app.alescore.fragment.FragmentExpertRanking value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.ruleClick(arg0); 
        }
    }
    /**
     * Same pattern: searchLayout forwards its clicks to searchClick.
     */
    public static class SearchClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.fragment.FragmentExpertRanking value;
        public SearchClickListener setValue(com.app.alescore.fragment.FragmentExpertRanking value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.searchClick(arg0); 
        }
    }
    /**
     * Same pattern: the basketball tab forwards its clicks to basketballClick.
     */
    public static class BasketballClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.fragment.FragmentExpertRanking value;
        public BasketballClickListener setValue(com.app.alescore.fragment.FragmentExpertRanking value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.basketballClick(arg0); 
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int localFieldId, android.view.View arg0) {
        // Close-icon click (callback id 1, the only click callback, so localFieldId is not
        // checked). Back navigation runs only when both the fragment and its activity are
        // non-null; otherwise the click does nothing.
        com.app.alescore.fragment.FragmentExpertRanking fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        fragmentJavaLangObjectNull = (fragment) != (null);
        // fragment != null ? fragment.getActivity() : null
        androidx.activity.ComponentActivity fragmentGetActivity = null;
        if (fragmentJavaLangObjectNull) {
            fragmentGetActivity = fragment.getActivity();
        }
        // fragment::getActivity() != null
        boolean fragmentGetActivityJavaLangObjectNull = false;
        fragmentGetActivityJavaLangObjectNull = (fragmentGetActivity) != (null);
        if (fragmentGetActivityJavaLangObjectNull) {
            fragmentGetActivity.onBackPressed();
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int localFieldId) {
        // Swipe-to-refresh (callback id 2) reloads through fragment.initNet. It is a no-op while
        // no fragment is set.
        com.app.alescore.fragment.FragmentExpertRanking fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.initNet();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
