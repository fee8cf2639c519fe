/*
 * Creates the basketball-tagged total-goal option row binding and sets its one constant binding, a
 * color filter on the clear icon. A single walk of the view tree fills eleven slots: the root in
 * 0, clearIv in 1 through its binding tag, and nine id-listed views. The private constructor
 * reorders these for the parent. After that, the rebind cycle runs off one dirty bit:
 * invalidateAll sets it, executeBindings clears it and applies the tint, and hasPendingBindings
 * reports whether it is still set.
 */
package com.app.alescore.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ItemCalculatorMatchOptionTotalGoalBkBindingImpl extends ItemCalculatorMatchOptionTotalGoalBkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids start at slot 2 because the root takes 0 and clearIv takes 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nameTv, 2);
        sViewsWithIds.put(R.id.singleTv, 3);
        sViewsWithIds.put(R.id.big, 4);
        sViewsWithIds.put(R.id.bigTv, 5);
        sViewsWithIds.put(R.id.bigOdds, 6);
        sViewsWithIds.put(R.id.pkTv, 7);
        sViewsWithIds.put(R.id.small, 8);
        sViewsWithIds.put(R.id.smallTv, 9);
        sViewsWithIds.put(R.id.smallOdds, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemCalculatorMatchOptionTotalGoalBkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, clearIv, and the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorMatchOptionTotalGoalBkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's order. For example, big is slot 4, bigOdds slot 6, bigTv
        // slot 5, clearIv slot 1, and smallTv last from slot 9.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        // Clears clearIv's binding tag after mapping has used it.
        this.clearIv.setTag(null);
        // Kept as a private field because the parent class declares none for the root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0 and schedules the first rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy taken under the lock is what the rest of the method reads; a concurrent
            // invalidateAll sets the field again and causes one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is set by construction and by every invalidateAll, so each of those leads to one
        // tint pass.
        if ((dirtyFlags & 0x1L) != 0) {
                    // The filter is set only on build SDK level 8 or higher, using the color
                    // parsed from the hex string.
                    if(getBuildSdkInt() >= 8) {
                        this.clearIv.setColorFilter(Color.parseColor("#999999"));
                    }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
