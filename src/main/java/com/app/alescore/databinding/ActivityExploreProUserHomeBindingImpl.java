/*
 * Connects an already inflated view tree to the typed view fields of
 * ActivityExploreProUserHomeBinding. A static table gives 27 view ids the slots 1 to 27 of a
 * 28-slot array, and slot 0 holds the root LinearLayout. The constructor hands each slot, cast to
 * its widget type, to the parent constructor. Nothing is bound from variables or observed fields,
 * so the flag methods only record that a rebind was requested, and executeBindings just clears
 * that record.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ActivityExploreProUserHomeBindingImpl extends ActivityExploreProUserHomeBinding {

    /**
     * Stays null because the layout has no included sub-layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so ids take
        // slots 1 to 27, and that is why mapBindings is given a length of 28.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusView, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.backIv, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.contentLayout2, 5);
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.userLogo, 7);
        sViewsWithIds.put(R.id.userName, 8);
        sViewsWithIds.put(R.id.loveMath, 9);
        sViewsWithIds.put(R.id.collect, 10);
        sViewsWithIds.put(R.id.collectImg, 11);
        sViewsWithIds.put(R.id.collectTv, 12);
        sViewsWithIds.put(R.id.titleUser, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.winRateView, 15);
        sViewsWithIds.put(R.id.winRateTv, 16);
        sViewsWithIds.put(R.id.winRateDesc, 17);
        sViewsWithIds.put(R.id.profitTv, 18);
        sViewsWithIds.put(R.id.profitDesc, 19);
        sViewsWithIds.put(R.id.centerLine, 20);
        sViewsWithIds.put(R.id.topLine, 21);
        sViewsWithIds.put(R.id.nearResultView, 22);
        sViewsWithIds.put(R.id.nearResultTv, 23);
        sViewsWithIds.put(R.id.nearResultRecycler, 24);
        sViewsWithIds.put(R.id.textTJ, 25);
        sViewsWithIds.put(R.id.subRecyclerView, 26);
        sViewsWithIds.put(R.id.recyclerView, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityExploreProUserHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 28-slot array, putting each view whose id is in
        // sViewsWithIds at its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityExploreProUserHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, and none exist here. The casts follow the
        // parent constructor's parameter order, not slot order: appBarLayout from slot 6 comes
        // first, and statusView from slot 1 is the 17th argument.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (android.view.View) bindings[14]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.app.alescore.widget.SafeTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (com.app.alescore.widget.SafeTextView) bindings[19]
            , (com.app.alescore.widget.SafeTextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.app.alescore.widget.SafeTextView) bindings[25]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (com.app.alescore.widget.SafeTextView) bindings[17]
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root container's tag once mapping is done, and setRootTag then records this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so that the first rebind never sees unset
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag, flag 0 in the mapping below, so any invalidation means
                // the whole layout is dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every call because nothing is observed, which matches the 0 passed to
        // the parent constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all the work there is, and hasPendingBindings then returns false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
