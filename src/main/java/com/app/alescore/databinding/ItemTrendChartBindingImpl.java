/*
 * Builds the item_trend_chart binding by walking the inflated row once and handing its root and
 * ten id'd views to the parent in the parent's parameter order. No variables exist, so rebinding
 * only resets mDirtyFlags.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

/**
 * Binding for item_trend_chart with no variables. Every view is only looked up by id.
 */
public class ItemTrendChartBindingImpl extends ItemTrendChartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dateTv, 1);
        sViewsWithIds.put(R.id.drawTv, 2);
        sViewsWithIds.put(R.id.hdp, 3);
        sViewsWithIds.put(R.id.hdpPk, 4);
        sViewsWithIds.put(R.id.leagueName, 5);
        sViewsWithIds.put(R.id.leftTeam, 6);
        sViewsWithIds.put(R.id.loseTv, 7);
        sViewsWithIds.put(R.id.numberTv, 8);
        sViewsWithIds.put(R.id.rightTeam, 9);
        // Slots 1 to 10 follow this table and slot 0 is the root, so eleven slots are requested
        // below.
        sViewsWithIds.put(R.id.winTv, 10);
    }

    public ItemTrendChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemTrendChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, goes fifth to match itemMain's place in the parent's
        // argument list; each cast must match the view type stored at that slot or it throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.app.alescore.widget.MatchResultView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the root's plain tag, then setRootTag stores this binding on the root for later
        // bind calls.
        this.itemMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value of the flags; requestRebind then queues an
                // executeBindings that only clears them.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any id while keeping nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes are never acted on.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flags makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
