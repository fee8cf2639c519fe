/*
 * Binds the football calculator match row layout: construction maps the view tree into a 12-slot
 * array, then hands nine id-tagged views to the base class and keeps the root and a FrameLayout
 * itself. An included action layout, hosted in the FrameLayout and stored at slot 2, is registered
 * as a contained binding. Invalidation, pending-binding checks, the lifecycle owner and each
 * rebind are forwarded to it. No variables are declared, so the dirty flags track only the
 * include's changes (bit 0) and a full invalidation (bit 1).
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ItemFbCalculatorMatchBindingImpl extends ItemFbCalculatorMatchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the root at 0, the FrameLayout at 1, the included binding at 2 and nine
        // id-tagged views at 3 to 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The include sits inside the view at index 1, and its binding object is placed at index 2
        // of the bindings array.
        sIncludes.setIncludes(1, 
            new String[] {"item_wdl_calculator_action"},
            new int[] {2},
            new int[] {com.dxvs.android.R.layout.item_wdl_calculator_action});
        // Each id maps to the array index that the private constructor casts and passes to the
        // superclass; for example numberTv goes to slot 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dxvs.android.R.id.cardView, 3);
        sViewsWithIds.put(com.dxvs.android.R.id.numberTv, 4);
        sViewsWithIds.put(com.dxvs.android.R.id.dateTv, 5);
        sViewsWithIds.put(com.dxvs.android.R.id.leagueName, 6);
        sViewsWithIds.put(com.dxvs.android.R.id.vs, 7);
        sViewsWithIds.put(com.dxvs.android.R.id.leftLogo, 8);
        sViewsWithIds.put(com.dxvs.android.R.id.leftName, 9);
        sViewsWithIds.put(com.dxvs.android.R.id.rightLogo, 10);
        sViewsWithIds.put(com.dxvs.android.R.id.rightName, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    public ItemFbCalculatorMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemFbCalculatorMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, field 0, used for the included
        // binding.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.app.alescore.databinding.ItemWdlCalculatorActionBinding) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once mapping has located these views, their tags are cleared.
        this.rootLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        // Registering the include routes its change notifications back through onFieldChange with
        // local field id 0.
        setContainedBinding(this.wdlActionLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone means "everything dirty"; the include's own flags are reset by the
                // next call rather than tracked here.
                mDirtyFlags = 0x2L;
        }
        wdlActionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included one still has changes that have
        // not been applied.
        if (wdlActionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the include's LiveData observation tied to the same owner as this row.
        wdlActionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only field; any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWdlActionLayout((com.app.alescore.databinding.ItemWdlCalculatorActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWdlActionLayout(com.app.alescore.databinding.ItemWdlCalculatorActionBinding WdlActionLayout, int fieldId) {
        // Field id 0 means the whole observable changed; only then is bit 0 raised and a rebind
        // requested.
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
        synchronized(this) {
            // The flags are cleared without being read because no expression here depends on them;
            // the only remaining work is the include.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work synchronously as part of this pass.
        executeBindingsOn(wdlActionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wdlActionLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
