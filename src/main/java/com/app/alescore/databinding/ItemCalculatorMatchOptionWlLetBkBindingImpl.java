/*
 * Concrete binding for this option row: the constructor locates five views in one pass, links the
 * included action layout as a child binding and schedules a first rebind. All methods share one
 * long of dirty bits guarded by synchronized(this): bit 0x2 means a full refresh and is set by
 * invalidateAll, and bit 0x1 means the included binding reported a change. executeBindings takes
 * and clears those bits, tints the clear icon on a full refresh, then always runs the child's own
 * pending bindings.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCalculatorMatchOptionWlLetBkBindingImpl extends ItemCalculatorMatchOptionWlLetBkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 2 of the five-slot bindings array is the container whose include holds
        // item_wl_calculator_action_bk; the included binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, 
            new String[] {"item_wl_calculator_action_bk"},
            new int[] {3},
            new int[] {com.dxvs.android.R.layout.item_wl_calculator_action_bk});
        // nameTv is the only view found by id, at slot 4; the root and the clear icon are found
        // through their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dxvs.android.R.id.nameTv, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ItemCalculatorMatchOptionWlLetBkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: 0 root, 1 clear icon, 2 include container, 3 included
        // binding, 4 name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorMatchOptionWlLetBkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which onFieldChange treats as the
        // included binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.app.alescore.databinding.ItemWlCalculatorActionBkBinding) bindings[3]
            );
        // Clears the tags used to find views during mapping; the root then gets its binding tag
        // from setRootTag.
        this.clearIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Links the child to this binding so the child's rebind requests go through this one.
        setContainedBinding(this.wdlActionLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 bit is dropped; the full refresh
                // covers it.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, because executeBindingsOn only runs work the child already
        // has pending.
        wdlActionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first under the lock; the child is asked only when this binding
            // is clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (wdlActionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding declares no variables, so nothing is stored, and the call returns true for
        // any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        wdlActionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included action binding; any other id falls through and
                // returns false.
                return onChangeWdlActionLayout((com.app.alescore.databinding.ItemWlCalculatorActionBkBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWdlActionLayout(com.app.alescore.databinding.ItemWlCalculatorActionBkBinding WdlActionLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; other field ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set while this pass runs survive into the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // The color filter is applied only when the build SDK value is at least 8;
                // otherwise the icon keeps its default look.
                if (getBuildSdkInt() >= 8) {
                    this.clearIv.setColorFilter(android.graphics.Color.parseColor("#999999"));
                }
        }
        // Runs on every pass, even when neither bit was set here.
        executeBindingsOn(wdlActionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wdlActionLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
