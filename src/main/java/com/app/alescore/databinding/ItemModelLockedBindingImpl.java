/*
 * Finds the four item_model_locked views by id, hands them to the abstract binding, and keeps a
 * one-bit dirty flag for the rebind cycle. Construction maps the view tree, tags the root, then
 * marks everything dirty and requests a rebind. executeBindings only clears the flag because no
 * values are pushed into the views here. As a result, hasPendingBindings is true from construction
 * until the first executeBindings run.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ItemModelLockedBindingImpl extends ItemModelLockedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for
        // the root layout, which has no entry here, so the array size passed below is 5: the root
        // plus four ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.matchCount, 2);
        sViewsWithIds.put(cn.jy.ad.sdk.R.id.title, 3);
        sViewsWithIds.put(cn.jy.ad.sdk.R.id.desc, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public ItemModelLockedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemModelLockedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is why onFieldChange
        // always returns false. The slot numbers must match sViewsWithIds, for example slot 4 is
        // desc and slot 3 is title, so the argument order differs from the order of the id table.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view tag on the root layout. setRootTag then records this binding on the
        // root, so later bind calls on that view find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value, including the initial -1, with the single bit this
                // class uses. requestRebind then schedules executeBindings.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
