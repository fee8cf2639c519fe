/*
 * Collects the nine id'd views and the root LinearLayout of an inflated act_fb_change_of_odds tree
 * in one pass and hands them to the parent constructor. sViewsWithIds maps each view id to a slot
 * in the array that mapBindings fills, with slot 0 taken by the root. The layout binds no
 * variables and no observables. The dirty flag therefore only records whether one empty rebind is
 * still pending: the constructor sets it, requestRebind schedules executeBindings, and
 * executeBindings clears it.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ActFbChangeOfOddsBindingImpl extends ActFbChangeOfOddsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must be unique and run from 1 to 9. The count of 10 passed to mapBindings is the
        // highest slot plus one for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusView, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.backIv, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.help, 5);
        sViewsWithIds.put(R.id.ivTriangle, 6);
        sViewsWithIds.put(R.id.helpMs, 7);
        sViewsWithIds.put(R.id.xTabLayout, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActFbChangeOfOddsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.back maps to slot 4, so bindings[4] becomes the back field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActFbChangeOfOddsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. A local field count of 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (com.angcyo.tablayout.DslTabLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the inflated root carried, then setRootTag stores this binding on
        // the root so that a later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so mDirtyFlags drops from all ones to 0x1 and one
        // rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the lock because invalidateAll may run off the UI thread while executeBindings
        // clears the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings has run, and again after each
        // invalidateAll.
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
        // With zero local fields nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag. There are no expressions to evaluate, so the views keep the values
        // the layout set.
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
