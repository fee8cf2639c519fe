/*
 * Concrete binding for item_wl_calculator_action_bk. It walks the inflated view tree once,
 * collects the views that carry ids into an array and hands them to the abstract parent's
 * constructor. The binding keeps no variables or observable fields, so the dirty-flag cycle only
 * marks one pending pass after construction, and executeBindings clears it without touching any
 * view. Construction runs in a fixed order: views are cast and stored, the root tag is cleared and
 * replaced with this binding, then invalidateAll schedules the first rebind.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ItemWlCalculatorActionBkBindingImpl extends ItemWlCalculatorActionBkBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // 18 ids take slots 1 through 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wdlPoint, 1);
        sViewsWithIds.put(R.id.wdlSingle, 2);
        sViewsWithIds.put(R.id.wdlWin, 3);
        sViewsWithIds.put(R.id.wdlWinTv, 4);
        sViewsWithIds.put(R.id.wdlWinOdds, 5);
        sViewsWithIds.put(R.id.wdlLose, 6);
        sViewsWithIds.put(R.id.wdlLoseTv, 7);
        sViewsWithIds.put(R.id.wdlLoseOdds, 8);
        sViewsWithIds.put(R.id.letPoint, 9);
        sViewsWithIds.put(R.id.letSingle, 10);
        sViewsWithIds.put(R.id.letWin, 11);
        sViewsWithIds.put(R.id.letWinTv, 12);
        sViewsWithIds.put(R.id.letWinOdds, 13);
        sViewsWithIds.put(R.id.letLose, 14);
        sViewsWithIds.put(R.id.letLoseTv, 15);
        sViewsWithIds.put(R.id.letLoseOdds, 16);
        sViewsWithIds.put(R.id.moreOption, 17);
        sViewsWithIds.put(R.id.moreOptionTv, 18);
    }
    /**
     * Starts as -1L, with every bit set, so hasPendingBindings is already true before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    public ItemWlCalculatorActionBkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: the root plus the 18 slots listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemWlCalculatorActionBkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, not slot order; for example
        // letLose comes first and is read from bindings[14], the slot its id maps to above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root is a CardView; its own tag is cleared first, then setRootTag records this
        // binding on the root view so later lookups from that view return this instance.
        this.rootView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it immediately.
        requestRebind();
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

    /**
     * Holds no variables: the arguments are ignored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass, since no expressions are bound
            // to views.
            mDirtyFlags = 0;
        }
    }
}
