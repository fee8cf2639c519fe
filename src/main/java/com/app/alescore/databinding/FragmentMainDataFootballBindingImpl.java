/*
 * Concrete binding for the football data layout: it resolves each view with an id into a slot of a
 * fixed-size array and passes them to the base constructor. The static table maps each resource id
 * to its array slot, and the root view takes slot 0. The layout has no variables or observed
 * fields, so the dirty flag is the only state: invalidateAll sets it and asks for a rebind, and
 * executeBindings clears it without touching any view. Access to that flag is synchronized on the
 * instance.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FragmentMainDataFootballBindingImpl extends FragmentMainDataFootballBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers follow the order of these calls, not the numbers in the view names, so
        // countryLogo3 is slot 6 while countryLogo1 is slot 7.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.fifaArea, 2);
        sViewsWithIds.put(R.id.fifaCountryCard, 3);
        sViewsWithIds.put(R.id.fifaCountryIcon, 4);
        sViewsWithIds.put(R.id.h1, 5);
        sViewsWithIds.put(R.id.countryLogo3, 6);
        sViewsWithIds.put(R.id.countryLogo1, 7);
        sViewsWithIds.put(R.id.countryLogo2, 8);
        sViewsWithIds.put(R.id.fifaTeamCard, 9);
        sViewsWithIds.put(R.id.fifaTeamIcon, 10);
        sViewsWithIds.put(R.id.h2, 11);
        sViewsWithIds.put(R.id.teamLogo3, 12);
        sViewsWithIds.put(R.id.teamLogo1, 13);
        sViewsWithIds.put(R.id.teamLogo2, 14);
        sViewsWithIds.put(R.id.fifaPlayerCard, 15);
        sViewsWithIds.put(R.id.fifaPlayerIcon, 16);
        sViewsWithIds.put(R.id.h3, 17);
        sViewsWithIds.put(R.id.playerLogo3, 18);
        sViewsWithIds.put(R.id.playerLogo1, 19);
        sViewsWithIds.put(R.id.playerLogo2, 20);
        sViewsWithIds.put(R.id.historyView, 21);
        sViewsWithIds.put(R.id.zjckView, 22);
        sViewsWithIds.put(R.id.zjckLabel, 23);
        sViewsWithIds.put(R.id.zjckRecyclerView, 24);
        sViewsWithIds.put(R.id.xTabLayout, 25);
        sViewsWithIds.put(R.id.viewPager, 26);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentMainDataFootballBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots cover the root at index 0 plus the 26 ids in the table, indices 1 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentMainDataFootballBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, and each cast reads the slot taken from the
        // table; for example, countryLogo1 reads bindings[7]. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[26]
            , (com.angcyo.tablayout.DslTabLayout) bindings[25]
            , (com.app.alescore.widget.SafeTextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first binding pass.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because there is nothing to track one field at a time.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
