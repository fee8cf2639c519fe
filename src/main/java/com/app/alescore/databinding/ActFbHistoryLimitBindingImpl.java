/*
 * Finds the nine id'd views and the root LinearLayout of an inflated act_fb_history_limit tree in
 * a single pass and passes them to the parent constructor. sViewsWithIds gives each id a slot in
 * the array that mapBindings fills, and slot 0 holds the root. The layout declares no variables
 * and no observed fields. The dirty flag only marks one pending empty rebind: the constructor
 * raises it, requestRebind schedules executeBindings, and that method clears it.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ActFbHistoryLimitBindingImpl extends ActFbHistoryLimitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 must stay unique. The 10 passed to mapBindings is the highest slot plus one
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusView, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.backIv, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.help, 5);
        sViewsWithIds.put(R.id.ivTriangle, 6);
        sViewsWithIds.put(R.id.helpMs, 7);
        sViewsWithIds.put(R.id.xTabLayout, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActFbHistoryLimitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.titleTv maps to slot 4, so bindings[4] becomes the titleTv field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActFbHistoryLimitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The 0 is the number of
        // observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (com.angcyo.tablayout.DslTabLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag the inflated root carried, then setRootTag records this binding on the
        // root so that a later bind finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags has already been initialized to all ones, and this call sets it to 0x1 and
        // queues one rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flag between invalidateAll, which may run on any thread, and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings runs, and again after each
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
        // Keeps nothing and returns true whatever the id or value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag. No expressions exist, so the views keep their layout values.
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
