/*
 * Binds a layout whose root LinearLayout holds an included title layout, a SwipeRefreshLayout and
 * a RecyclerView, and keeps the included title binding in step with this one. The public
 * constructor has mapBindings fill a four-slot array: slot 0 is the root, 1 the included title, 2
 * the refresh layout and 3 the recycler view. The private constructor hands the typed slots to the
 * superclass. One mDirtyFlags word, always read and written under synchronized(this), records
 * pending work. invalidateAll and executeBindings also act on the title binding, and
 * hasPendingBindings also asks it.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class LayoutCommonTitleRefreshRecyclerBindingImpl extends LayoutCommonTitleRefreshRecyclerBinding {

    /**
     * Slot 0, the root, contains one include: the title layout, whose binding is stored in slot 1
     * of the mapped array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_title_view"},
            new int[] {1},
            new int[] {R.layout.layout_common_title_view});
        // Slots 2 and 3 are found by view id, and these indices must match the casts in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCommonTitleRefreshRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCommonTitleRefreshRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the contained title binding, the id that
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag read during mapping; setRootTag then ties this binding to root for later
        // lookups.
        this.mboundView0.setTag(null);
        // Registers titleLayout as a child binding, so its changes arrive here as local field 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // The mDirtyFlags initializer has already run by this point, so construction ends with the
        // flags at 0x2 rather than all bits set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The title binding is invalidated too, because executeBindings rebinds it as part of this
        // layout.
        titleLayout.invalidateAll();
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.app.alescore.databinding.LayoutCommonTitleViewBinding TitleLayout, int fieldId) {
        // When fieldId is 0 this sets bit 0x1, so pending flags of 0x2 become 0x3 until the next
        // executeBindings.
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
        // Flags are cleared before the title rebinds, so a change signalled during that pass sets
        // a fresh bit for the next one.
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
