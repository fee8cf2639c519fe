/*
 * Binds the views of a football match-list page that embeds the included refresh-recycler layout
 * and observes that inner binding as local field 0. Dirty state takes two bits: 0x2 is set by
 * invalidateAll, and 0x1 is set when the included binding reports a whole change. Invalidation,
 * the pending check, the lifecycle owner and each executeBindings pass are all forwarded to the
 * included binding, so it is updated together with this one. No variables or expressions of its
 * own are bound.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class LayoutMainFootballPageBindingImpl extends LayoutMainFootballPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots, with one include in the view at index 0 (the root). Its layout name and
        // resource are given, and its binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_refresh_recycler"},
            new int[] {1},
            new int[] {R.layout.layout_refresh_recycler});
        // The included binding takes slot 1, so the two plain views take slots 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.closeAll, 2);
        sViewsWithIds.put(R.id.goalRootView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LayoutMainFootballPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[4]: slot 0 the root, slot 1 the included binding, slot 2
        // closeAll and slot 3 goalRootView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutMainFootballPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets refreshRecycler be observed as local field 0, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.app.alescore.databinding.LayoutRefreshRecyclerBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the included one, so a change inside it can reach
        // onFieldChange here.
        setContainedBinding(this.refreshRecycler);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x2 and also invalidates the included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1. Bit 0 is left for changes reported by the included binding.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so both are rebuilt in the same pass.
        refreshRecycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's flags are 0.
        if (refreshRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is refreshRecycler. Any other id returns false and marks nothing
                // dirty.
                return onChangeRefreshRecycler((com.app.alescore.databinding.LayoutRefreshRecyclerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshRecycler(com.app.alescore.databinding.LayoutRefreshRecyclerBinding RefreshRecycler, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included binding follows the same lifecycle.
        refreshRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared first, then the included binding runs its own pending bindings in
            // the same pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(refreshRecycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): refreshRecycler
        flag 1 (0x2L): null
    flag mapping end*/
}
