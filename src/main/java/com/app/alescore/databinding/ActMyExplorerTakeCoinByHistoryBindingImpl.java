/*
 * Maps an inflated view tree onto the fields of ActMyExplorerTakeCoinByHistoryBinding, with static
 * tables that place each view into one of six array slots that the constructor then casts. Apart
 * from the root, the only bound part is the included title binding, so each lifecycle step updates
 * the two-bit mDirtyFlags and forwards to titleLayout. Flag access is guarded by this object's
 * lock, but calls into the child are made after it is released.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActMyExplorerTakeCoinByHistoryBindingImpl extends ActMyExplorerTakeCoinByHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the title binding, and 2 to 5 the four views with ids,
        // matching the 6 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The include lives in the slot 0 view and fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_title_view"},
            new int[] {1},
            new int[] {com.dxvs.android.R.layout.layout_common_title_view});
        // topDateTv goes to slot 2, topCoinTv to 3, refreshLayout to 4 and recyclerView to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dxvs.android.R.id.topDateTv, 2);
        sViewsWithIds.put(com.dxvs.android.R.id.topCoinTv, 3);
        sViewsWithIds.put(com.dxvs.android.R.id.refreshLayout, 4);
        sViewsWithIds.put(com.dxvs.android.R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActMyExplorerTakeCoinByHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActMyExplorerTakeCoinByHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, titleLayout, at local id 0. The parent's alphabetical order
        // means recyclerView, slot 5, is passed first, and topDateTv, slot 2, last.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            );
        // Slot 0 holds the root, which has no id in the table; its tag is cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches the title binding as this binding's child.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Follows the field initializer, so mDirtyFlags becomes 0x2 and a first rebind is queued.
        invalidateAll();
    }

    /**
     * Sets only bit 1, marks the title binding invalid and asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending when a flag here is set or the title binding reports work, the latter checked
     * outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ignores its arguments and always returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The included title gets the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local id 0 is the only one handled; others give false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks bit 0x1 and returns true; other ids change nothing and return false.
     */
    private boolean onChangeTitleLayout(com.app.alescore.databinding.LayoutCommonTitleViewBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are zeroed first, then the title binding's pending work runs; no own views are
     * written.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
