/*
 * Fills the explorer-model item's view handles from the inflated tree. A static table gives twelve
 * views slots 1 to 12, and slot 0 is the root; the constructor casts each slot in the parent's
 * parameter order. It then clears the root's tag, tags the root with this binding and marks
 * everything dirty. There are no variables or observable fields, so binding only resets the dirty
 * flag.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ItemExplorerModelBindingImpl extends ItemExplorerModelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        // icon and desc take their ids from another library's resource class rather than the app's
        // R; their slots 2 and 4 are looked up the same way.
        sViewsWithIds.put(cn.jy.ad.sdk.R.id.icon, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(cn.jy.ad.sdk.R.id.desc, 4);
        sViewsWithIds.put(R.id.nextIv, 5);
        sViewsWithIds.put(R.id.winRateBg, 6);
        sViewsWithIds.put(R.id.resultLabel, 7);
        sViewsWithIds.put(R.id.resultTv, 8);
        sViewsWithIds.put(R.id.winningStreakTag, 9);
        sViewsWithIds.put(R.id.winRateLabel, 10);
        sViewsWithIds.put(R.id.winRateTv, 11);
        sViewsWithIds.put(R.id.matchCount, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemExplorerModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slot 0 plus the twelve mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemExplorerModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's name-sorted parameters: winRateBg comes from slot 6 as a plain
        // View, and matchCount from slot 12 is passed fourth.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (android.view.View) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to locate the root, before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 alone marks the layout dirty; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag, including the all-ones starting value, reports pending work.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and keeps nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flags under the lock is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
