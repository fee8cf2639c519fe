/*
 * Concrete binding for the match result item: the constructor maps the root and twelve id-bearing
 * children into a 13-slot array in one pass, hands the children to the superclass and schedules a
 * rebind. The only state is a single dirty bit under synchronized(this). executeBindings just
 * clears that bit, because the item has no variables, includes or observed fields, so every view
 * keeps what callers set on it directly.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCalculatorMatchResultBindingImpl extends ItemCalculatorMatchResultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes, so the includes table is null.
        sIncludes = null;
        // Every child is found by id, and slots 1 to 12 follow this listing order; slot 0 is left
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dxvs.android.R.id.cardView, 1);
        sViewsWithIds.put(com.dxvs.android.R.id.numberTv, 2);
        sViewsWithIds.put(com.dxvs.android.R.id.dateTv, 3);
        sViewsWithIds.put(com.dxvs.android.R.id.leagueName, 4);
        sViewsWithIds.put(com.dxvs.android.R.id.vs, 5);
        sViewsWithIds.put(com.dxvs.android.R.id.leftLogo, 6);
        sViewsWithIds.put(com.dxvs.android.R.id.leftName, 7);
        sViewsWithIds.put(com.dxvs.android.R.id.leftDesc, 8);
        sViewsWithIds.put(com.dxvs.android.R.id.rightLogo, 9);
        sViewsWithIds.put(com.dxvs.android.R.id.rightName, 10);
        sViewsWithIds.put(com.dxvs.android.R.id.rightDesc, 11);
        sViewsWithIds.put(com.dxvs.android.R.id.matchSpace, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCalculatorMatchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorMatchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. Arguments follow the superclass's
        // alphabetical order, so the slots are not sequential: leftDesc comes from slot 8 while
        // the next argument, leftLogo, comes from slot 6.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's mapping tag is cleared here; the children were found by id, not by tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and marks a pending refresh.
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
        // There are no child bindings, so this binding's own flags alone decide the answer.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view values are bound here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
