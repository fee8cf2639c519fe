/*
 * Implements the hint banner binding. mapBindings fills a two-slot array with the root FrameLayout
 * at 0 and the close icon at 1, and the constructor casts those slots into the parent's fields.
 * The only state is a dirty flag: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it, each under the same lock.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dxvs.android.R;

public class LayoutSafeHintViewBindingImpl extends LayoutSafeHintViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The close icon takes slot 1, read back in the private constructor.
        sViewsWithIds.put(R.id.safeHintCloseIv, 1);
    }

    public LayoutSafeHintViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and the close icon at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutSafeHintViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[0]
            );
        // The root doubles as the parent's safeHintView field. Its tag is cleared before
        // setRootTag stores this binding there.
        this.safeHintView.setTag(null);
        setRootTag(root);
        // Flags a pending rebind as soon as construction is done.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit. Only zero versus nonzero matters to hasPendingBindings.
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
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since 0 local fields were registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work done is clearing the flag, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
