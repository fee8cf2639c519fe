/*
 * Builds the item_wdl_calculator_action binding in one pass over the inflated tree: mapBindings
 * fills a 25-slot array, the root LinearLayout in slot 0 goes to a private field, and slots 1 to
 * 24 go to the parent's fields in order. No view reads a variable, so the dirty flag only records
 * that a rebind is pending, and executeBindings simply clears it.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

/**
 * Binding for item_wdl_calculator_action with no variables. Every view is only looked up by id.
 */
public class ItemWdlCalculatorActionBindingImpl extends ItemWdlCalculatorActionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the alphabetical order of the ids, matching the parent constructor's
        // parameter order one for one.
        sViewsWithIds.put(R.id.letDraw, 1);
        sViewsWithIds.put(R.id.letDrawOdds, 2);
        sViewsWithIds.put(R.id.letDrawTv, 3);
        sViewsWithIds.put(R.id.letLose, 4);
        sViewsWithIds.put(R.id.letLoseOdds, 5);
        sViewsWithIds.put(R.id.letLoseTv, 6);
        sViewsWithIds.put(R.id.letPoint, 7);
        sViewsWithIds.put(R.id.letSingle, 8);
        sViewsWithIds.put(R.id.letWin, 9);
        sViewsWithIds.put(R.id.letWinOdds, 10);
        sViewsWithIds.put(R.id.letWinTv, 11);
        sViewsWithIds.put(R.id.moreOption, 12);
        sViewsWithIds.put(R.id.moreOptionTv, 13);
        sViewsWithIds.put(R.id.wdlDraw, 14);
        sViewsWithIds.put(R.id.wdlDrawOdds, 15);
        sViewsWithIds.put(R.id.wdlDrawTv, 16);
        sViewsWithIds.put(R.id.wdlLose, 17);
        sViewsWithIds.put(R.id.wdlLoseOdds, 18);
        sViewsWithIds.put(R.id.wdlLoseTv, 19);
        sViewsWithIds.put(R.id.wdlPoint, 20);
        sViewsWithIds.put(R.id.wdlSingle, 21);
        sViewsWithIds.put(R.id.wdlWin, 22);
        sViewsWithIds.put(R.id.wdlWinOdds, 23);
        // Twenty-four id'd views plus the root make the 25 slots requested below.
        sViewsWithIds.put(R.id.wdlWinTv, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemWdlCalculatorActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemWdlCalculatorActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type stored at that slot, or construction throws
        // ClassCastException; moreOption at slot 12 is the one ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        // The root is kept here because the parent declares no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value of mDirtyFlags, which the field initializer
                // sets after super() returns; requestRebind then queues a pass that only clears
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any non-zero bit means a rebind is still queued.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id while storing nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
