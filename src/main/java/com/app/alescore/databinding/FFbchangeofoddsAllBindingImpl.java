/*
 * Concrete binding for f_fbchangeofodds_all, laid out in three slots: 0 is the root FrameLayout, 1
 * is the included layout_refresh_recycler binding, and 2 is closeAll. The included binding is
 * registered as a contained child, so invalidation, pending-binding checks, lifecycle owner and
 * execution each pass down to it. A whole-object change in the child sets a dirty bit here, and
 * the next executeBindings clears the flags and runs the child's bindings.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class FFbchangeofoddsAllBindingImpl extends FFbchangeofoddsAllBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the three slots; setIncludes(0, ...) says the include tag is a child of slot 0
        // and is bound into slot 1 with layout_refresh_recycler.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_refresh_recycler"},
            new int[] {1},
            new int[] {com.dxvs.android.R.layout.layout_refresh_recycler});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only closeAll needs a looked-up id; slots 0 and 1 are filled through the root and the
        // include table.
        sViewsWithIds.put(R.id.closeAll, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FFbchangeofoddsAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree into three slots, creating the child binding for the include
        // as it goes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FFbchangeofoddsAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observed field 0 for the included binding, matching the
        // case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.app.alescore.databinding.LayoutRefreshRecyclerBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag once mapping is done.
        this.mboundView0.setTag(null);
        // Links the child to this binding so that rebind requests from the child go through this
        // one.
        setContainedBinding(this.refreshRecycler);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1 in the mapping below, meaning a full rebind; flag 0 is kept for
                // child changes.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so one call refreshes the whole hierarchy.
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
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (refreshRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so LiveData in the child follows the same lifecycle.
        refreshRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; no other field is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshRecycler((com.app.alescore.databinding.LayoutRefreshRecyclerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshRecycler(com.app.alescore.databinding.LayoutRefreshRecyclerBinding RefreshRecycler, int fieldId) {
        // Field id 0 means every property of the child changed; any other id is ignored and
        // returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared under the lock before the child runs, so a change that arrives during
        // execution sets a fresh bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings; this layout has no expressions of its own.
        executeBindingsOn(refreshRecycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): refreshRecycler
        flag 1 (0x2L): null
    flag mapping end*/
}
