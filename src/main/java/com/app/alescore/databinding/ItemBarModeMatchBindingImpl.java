/*
 * Finds the item_bar_mode_match views by id and passes them to ItemBarModeMatchBinding. It keeps
 * the root ConstraintLayout in its own field, because the superclass has none for it. mapBindings
 * fills 13 slots, the private constructor casts them into superclass parameters, and a single
 * dirty flag shared by invalidateAll, hasPendingBindings and executeBindings records whether a
 * pass is pending.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ItemBarModeMatchBindingImpl extends ItemBarModeMatchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0, so the twelve ids use slots 1 to 12; for example cardView is slot
        // 1 and rightName is slot 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.lotteryNumber, 2);
        sViewsWithIds.put(R.id.leagueName, 3);
        sViewsWithIds.put(cn.jy.ad.sdk.R.id.time, 4);
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.barmanNumber, 6);
        sViewsWithIds.put(R.id.barmanNumberDesc, 7);
        sViewsWithIds.put(R.id.liveIv, 8);
        sViewsWithIds.put(R.id.nextIv, 9);
        sViewsWithIds.put(R.id.leftName, 10);
        sViewsWithIds.put(R.id.vs, 11);
        sViewsWithIds.put(R.id.rightName, 12);
    }
    /**
     * Holds slot 0, the root ConstraintLayout, which no superclass field covers, so its tag can
     * still be cleared after mapping.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemBarModeMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemBarModeMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: barmanNumber, barmanNumberDesc,
        // cardView, leagueName, leftName, liveIv, lotteryNumber, nextIv, rightName, status, time,
        // vs. Slot 0 is kept out of this list and stored below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's lookup tag before setRootTag stores this binding on the same root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variable fields exist, so every id is reported as handled and discarded.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag is reset; no view is changed, so after this hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
