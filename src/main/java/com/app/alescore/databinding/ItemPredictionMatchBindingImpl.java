/*
 * Ties the prediction match item layout to its views through the same slot scheme: a static id
 * table sets where each view lands in the bindings array, and the constructor passes the cast
 * slots to the parent in its field order. No variables or observed fields exist, so rebinding only
 * clears a dirty flag. The constructor leaves a pass pending through invalidateAll.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ItemPredictionMatchBindingImpl extends ItemPredictionMatchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 through 20 follow the order of this table, and slot 0 is kept for the root,
        // which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.itemMain, 2);
        sViewsWithIds.put(R.id.leftLogo, 3);
        sViewsWithIds.put(R.id.leftName, 4);
        sViewsWithIds.put(R.id.rightLogo, 5);
        sViewsWithIds.put(R.id.rightName, 6);
        sViewsWithIds.put(R.id.number, 7);
        sViewsWithIds.put(R.id.leagueName, 8);
        sViewsWithIds.put(R.id.timeLayout, 9);
        sViewsWithIds.put(R.id.matchTime, 10);
        sViewsWithIds.put(R.id.statusTv, 11);
        sViewsWithIds.put(R.id.scoreLayout, 12);
        sViewsWithIds.put(R.id.leftScore, 13);
        sViewsWithIds.put(R.id.heng, 14);
        sViewsWithIds.put(R.id.rightScore, 15);
        sViewsWithIds.put(R.id.bigMatchTime, 16);
        sViewsWithIds.put(R.id.winStatus, 17);
        sViewsWithIds.put(R.id.actionTv, 18);
        sViewsWithIds.put(R.id.refundIfLost, 19);
        sViewsWithIds.put(R.id.vipFree, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemPredictionMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 21 covers the 20 id slots plus the root slot, so any new index must
        // stay below 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemPredictionMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's alphabetical parameter order, so the slots jump around:
        // actionTv takes slot 18, bigMatchTime slot 16, and cardView slot 1. Swapping two entries
        // of the same type would compile and put the wrong views in the fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (com.app.alescore.widget.SafeTextView) bindings[17]
            );
        // The root ConstraintLayout from slot 0 is kept privately and not exposed as a field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding marker tag on the root, then setRootTag stores this binding on the
        // view so it can be looked up later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock that the other flag readers use, and requestRebind then
        // schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings resets the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any variable id and returns true without keeping the value.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions, a pass only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
