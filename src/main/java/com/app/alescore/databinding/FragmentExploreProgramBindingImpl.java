/*
 * Concrete form of FragmentExploreProgramBinding. It maps the layout's view ids to slots in a
 * 53-entry array, lets mapBindings fill that array from the inflated tree, and passes each slot,
 * cast to its view type, to the base constructor. The public constructor must run mapBindings
 * before any field can be read, which is why it delegates to the private one. The layout binds no
 * variables and observes no fields, so the dirty-flag methods only record that a rebind was
 * requested, and executeBindings just clears that request. The shown methods read and write
 * mDirtyFlags only inside synchronized(this) blocks.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

/**
 * Instances come from the inflate and bind paths of ViewDataBinding for this layout id.
 */
public class FragmentExploreProgramBindingImpl extends FragmentExploreProgramBinding  {

    /**
     * Null, so mapBindings treats no child as an included layout with its own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, which lets mapBindings place views
     * found by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is not listed because mapBindings puts the root view there; for example,
        // R.id.contentLayout is stored at bindings[1], and the private constructor passes it on as
        // the CoordinatorLayout contentLayout.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.bannerLayout, 3);
        sViewsWithIds.put(R.id.bannerViewPager, 4);
        sViewsWithIds.put(R.id.viewPagerIndicator, 5);
        sViewsWithIds.put(R.id.noticeLayout, 6);
        sViewsWithIds.put(R.id.noticeTextSwitcher, 7);
        sViewsWithIds.put(R.id.winPlan, 8);
        sViewsWithIds.put(R.id.exclusiveGen, 9);
        sViewsWithIds.put(R.id.todayPrediction, 10);
        sViewsWithIds.put(R.id.calculator, 11);
        sViewsWithIds.put(R.id.trendMap, 12);
        sViewsWithIds.put(R.id.winPlanIv, 13);
        sViewsWithIds.put(R.id.winPlanTv, 14);
        sViewsWithIds.put(R.id.winPlanTag, 15);
        sViewsWithIds.put(R.id.exclusiveGenIv, 16);
        sViewsWithIds.put(R.id.exclusiveGenTv, 17);
        sViewsWithIds.put(R.id.exclusiveGenTag, 18);
        sViewsWithIds.put(R.id.todayPredictionIv, 19);
        sViewsWithIds.put(R.id.todayPredictionTv, 20);
        sViewsWithIds.put(R.id.todayPredictionTag, 21);
        sViewsWithIds.put(R.id.calculatorIv, 22);
        sViewsWithIds.put(R.id.calculatorTv, 23);
        sViewsWithIds.put(R.id.trendMapIv, 24);
        sViewsWithIds.put(R.id.trendMapTv, 25);
        sViewsWithIds.put(R.id.expertPackage, 26);
        sViewsWithIds.put(R.id.packageTitle, 27);
        sViewsWithIds.put(R.id.packageDesc, 28);
        sViewsWithIds.put(R.id.modelPackage, 29);
        sViewsWithIds.put(R.id.modelTitle, 30);
        sViewsWithIds.put(R.id.modelDesc, 31);
        sViewsWithIds.put(R.id.ballBar, 32);
        sViewsWithIds.put(R.id.barTitle, 33);
        sViewsWithIds.put(R.id.barDesc, 34);
        sViewsWithIds.put(R.id.newsViewPager, 35);
        sViewsWithIds.put(R.id.newsViewPagerIndicator, 36);
        sViewsWithIds.put(R.id.allExpert, 37);
        sViewsWithIds.put(R.id.phbLabelTv, 38);
        sViewsWithIds.put(R.id.phbNextIv, 39);
        sViewsWithIds.put(R.id.football, 40);
        sViewsWithIds.put(R.id.footballIv, 41);
        sViewsWithIds.put(R.id.footballTv, 42);
        sViewsWithIds.put(R.id.basketball, 43);
        sViewsWithIds.put(R.id.basketballIv, 44);
        sViewsWithIds.put(R.id.basketballTv, 45);
        sViewsWithIds.put(R.id.phbLayout, 46);
        sViewsWithIds.put(R.id.phbRecycler, 47);
        sViewsWithIds.put(R.id.topMatchLayout, 48);
        sViewsWithIds.put(R.id.topMatchRecycler, 49);
        sViewsWithIds.put(R.id.winRateSort, 50);
        sViewsWithIds.put(R.id.rewardSort, 51);
        // The highest slot is 52, so the array passed to mapBindings needs 53 entries, one for
        // each index from 0 to 52.
        sViewsWithIds.put(R.id.recyclerView, 52);
    }

    public FragmentExploreProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the array with each matched view at its slot, so
        // every field value is known before super runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * Bindings must come from mapBindings with this layout's tables; an array holding a view of
     * the wrong class at any used index fails the casts below.
     */
    private FragmentExploreProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, so the indices jump around:
        // allExpert comes first but reads bindings[37], and refreshLayout reads bindings[0], the
        // root. The 0 is the local field count, since nothing in the layout is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[34]
            , (com.app.alescore.widget.SafeTextView) bindings[33]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (com.app.alescore.widget.SafeTextView) bindings[45]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (com.app.alescore.widget.SafeTextView) bindings[42]
            , (com.app.alescore.widget.SafeTextView) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (com.app.alescore.widget.SafeTextView) bindings[30]
            , (androidx.viewpager.widget.ViewPager) bindings[35]
            , (com.lwj.widget.viewpagerindicator.ViewPagerIndicator) bindings[36]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextSwitcher) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[28]
            , (com.app.alescore.widget.SafeTextView) bindings[27]
            , (android.widget.TextView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.ImageView) bindings[39]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.app.alescore.widget.SafeTextView) bindings[51]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.lwj.widget.viewpagerindicator.ViewPagerIndicator) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.app.alescore.widget.SafeTextView) bindings[50]
            );
        // The root carries a binding tag from inflation that mapBindings reads to identify it;
        // clearing it frees the view's tag once mapping is done.
        this.refreshLayout.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings, which here only clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, because there are no variables to track; any
                // nonzero value makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through ViewDataBinding rather than running it inline.
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings resets mDirtyFlags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored; the method returns true for any id without touching state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Never requests a rebind, since no observable fields are registered.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no binding expressions to apply, executing only resets the dirty flags, so
     * hasPendingBindings turns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, and invalidateAll in the constructor narrows it to 0x1; Java runs
     * this initializer after super returns and before the rest of the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
