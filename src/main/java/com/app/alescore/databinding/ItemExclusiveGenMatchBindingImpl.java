/*
 * Binds the match-card item layout to typed view fields. A static table maps each view id to a
 * slot in the array that mapBindings fills from the inflated tree, and the constructor passes
 * those slots to the parent in the parent's parameter order. There are no variables or observable
 * fields, so setVariable and onFieldChange ignore their input and executeBindings only clears the
 * dirty flag. A single long field tracks pending work under the object's lock; the constructor
 * sets it through invalidateAll, which also requests a rebind.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ItemExclusiveGenMatchBindingImpl extends ItemExclusiveGenMatchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 19; slot 0 is reserved for the root layout, which is read
        // from bindings[0] below.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.matchLayout, 2);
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
        sViewsWithIds.put(R.id.genIv, 17);
        sViewsWithIds.put(R.id.genTv, 18);
        sViewsWithIds.put(R.id.genNextIv, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemExclusiveGenMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 passed to mapBindings sizes the array to hold slot 0 plus the 19 id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemExclusiveGenMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The casts pick slots in the parent
        // constructor's parameter order, not slot order, so bigMatchTime from slot 16 comes first.
        super(bindingComponent, root, 0
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then stores this binding on
        // the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, and setting it marks the whole layout dirty for the
                // next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and does not store the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags under the lock is all a rebind does, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
