/*
 * Concrete binding for fragment_explore_plan. It maps each of its views to a slot in an array,
 * then hands them to the parent constructor in the parent's alphabetical order. It keeps one flag
 * that tells whether a rebind is pending. The layout has no variables or observed fields, so
 * running the bindings only clears that flag.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FragmentExplorePlanBindingImpl extends FragmentExplorePlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings fills no include slots.
        sIncludes = null;
        // Keys are view ids and values are array slots. Slot 0 is left for the root
        // SwipeRefreshLayout, so contentLayout starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.bannerLayout, 3);
        sViewsWithIds.put(R.id.bannerViewPager, 4);
        sViewsWithIds.put(R.id.viewPagerIndicator, 5);
        sViewsWithIds.put(R.id.football, 6);
        sViewsWithIds.put(R.id.footballIv, 7);
        sViewsWithIds.put(R.id.footballTv, 8);
        sViewsWithIds.put(R.id.basketball, 9);
        sViewsWithIds.put(R.id.basketballIv, 10);
        sViewsWithIds.put(R.id.basketballTv, 11);
        sViewsWithIds.put(R.id.phbLayout, 12);
        sViewsWithIds.put(R.id.phbRecycler, 13);
        sViewsWithIds.put(R.id.phbLabelView, 14);
        // Underscore ids still map to camel case fields: R.id.power_chart gets slot 15, which the
        // constructor below passes as powerChart.
        sViewsWithIds.put(R.id.power_chart, 15);
        sViewsWithIds.put(R.id.hit_chart, 16);
        sViewsWithIds.put(R.id.reward_list, 17);
        sViewsWithIds.put(R.id.actionRecycler, 18);
        sViewsWithIds.put(R.id.winRateSort, 19);
        sViewsWithIds.put(R.id.rewardSort, 20);
        sViewsWithIds.put(R.id.recyclerView, 21);
    }

    public FragmentExplorePlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: the root plus the twenty-one ids above. A new view needs a new
        // key, a larger count and an argument in the right position below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentExplorePlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not in slot order. For example,
        // actionRecycler comes first in the list but from slot 18, and winRateSort comes last,
        // from slot 19.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.app.alescore.widget.SafeTextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.app.alescore.widget.SafeTextView) bindings[17]
            , (com.app.alescore.widget.SafeTextView) bindings[20]
            , (com.lwj.widget.viewpagerindicator.ViewPagerIndicator) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[19]
            );
        // Clears the tag that mapBindings used on the root; setRootTag then records this binding
        // on the root so a later lookup finds it.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables; requestRebind defers
                // executeBindings instead of running it at once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write into the views, so this only resets the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit starts set; invalidateAll in the constructor replaces it with 1, and
     * executeBindings clears it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
