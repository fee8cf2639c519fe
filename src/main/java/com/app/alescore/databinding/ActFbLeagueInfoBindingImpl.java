/*
 * Finds the 31 id'd views and the root CoordinatorLayout of an inflated act_fb_league_info tree in
 * one pass and feeds them to the parent constructor. sViewsWithIds maps each id to a slot in the
 * array that mapBindings fills, and slot 0 holds the root. The layout binds no variables or
 * observables. The dirty flag only tracks one pending empty rebind, which the constructor starts
 * and executeBindings ends.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ActFbLeagueInfoBindingImpl extends ActFbLeagueInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots run from 1 to 31 without gaps or repeats: 1 to 9 cover the AppBarLayout part,
        // 10 to 23 the toolbar part, 24 and 25 the tabs and pager, and 26 to 31 the subGroupView
        // row.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.headContent, 2);
        sViewsWithIds.put(R.id.titleViewSpace, 3);
        sViewsWithIds.put(R.id.logoFull, 4);
        sViewsWithIds.put(R.id.logo11, 5);
        sViewsWithIds.put(R.id.leagueLogo2, 6);
        sViewsWithIds.put(R.id.leagueNameTv, 7);
        sViewsWithIds.put(R.id.countryName, 8);
        sViewsWithIds.put(R.id.countryLogo, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.titleArea, 11);
        sViewsWithIds.put(R.id.titleView, 12);
        sViewsWithIds.put(R.id.backIv, 13);
        sViewsWithIds.put(R.id.leagueNameView, 14);
        sViewsWithIds.put(R.id.leagueNameView2, 15);
        sViewsWithIds.put(R.id.logoFull2, 16);
        sViewsWithIds.put(R.id.leagueLogo, 17);
        sViewsWithIds.put(R.id.leagueName2, 18);
        sViewsWithIds.put(R.id.saiJi, 19);
        sViewsWithIds.put(R.id.saiJiTv, 20);
        sViewsWithIds.put(R.id.downIv, 21);
        sViewsWithIds.put(R.id.shareIv, 22);
        sViewsWithIds.put(R.id.collectIv, 23);
        sViewsWithIds.put(R.id.xTabLayout, 24);
        sViewsWithIds.put(R.id.viewPager, 25);
        sViewsWithIds.put(R.id.subGroupView, 26);
        sViewsWithIds.put(R.id.last, 27);
        sViewsWithIds.put(R.id.pageView, 28);
        sViewsWithIds.put(R.id.page, 29);
        sViewsWithIds.put(R.id.pageDownIv, 30);
        sViewsWithIds.put(R.id.next, 31);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActFbLeagueInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 32, which is the highest slot, 31, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActFbLeagueInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order. For example,
        // backIv is second but comes from bindings[13], and xTabLayout is last and comes from
        // bindings[24]. The 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[18]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[31]
            , (com.app.alescore.widget.SafeTextView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[19]
            , (com.app.alescore.widget.SafeTextView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[25]
            , (com.angcyo.tablayout.DslTabLayout) bindings[24]
            );
        // Slot 0 is always the root, here a CoordinatorLayout.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's inflated tag before setRootTag stores this binding on it, so that a
        // later bind on the same view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags was initialized to all ones. This call sets it to 0x1 and queues one rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps flag writes consistent between invalidateAll, which may run on any
        // thread, and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the queued executeBindings runs, and again after
        // each invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and any value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no change is ever observed here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag. The views are left as the layout and callers set them.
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
