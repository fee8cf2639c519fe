/*
 * Implements the league match title binding. It maps the root ConstraintLayout and eight id-tagged
 * child views into a nine-slot array, then hands them to the superclass in its parameter order.
 * The layout has no variables or observed fields, so the single flag word only signals that a
 * rebind was requested, and executeBindings clears it.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class LayoutFbLeagueMatchsTitleBindingImpl extends LayoutFbLeagueMatchsTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 8 come from view ids. These numbers must agree with
        // the casts in the private constructor and with the array size of 9.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dateTv, 1);
        sViewsWithIds.put(R.id.teamTv, 2);
        sViewsWithIds.put(R.id.scoreTv, 3);
        sViewsWithIds.put(R.id.letTv, 4);
        sViewsWithIds.put(R.id.bigSmallTv, 5);
        sViewsWithIds.put(R.id.cornerIv, 6);
        sViewsWithIds.put(R.id.letLine, 7);
        sViewsWithIds.put(R.id.bigSmallLine, 8);
    }

    public LayoutFbLeagueMatchsTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutFbLeagueMatchsTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: bigSmallLine is slot 8 but the first argument, and
        // listTitle, slot 0, is the seventh argument.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[1]
            , (android.view.View) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            );
        // listTitle is the root; its mapping tag is cleared and setRootTag records this binding
        // for lookups on root.
        this.listTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1, which leaves a first executeBindings
        // pending.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, only invalidateAll marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
