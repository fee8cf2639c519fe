/*
 * Concrete binding for act_fifa_player that wires the included title layout as a child binding
 * next to five id-mapped views. The constructor fills a seven-slot array, hands the typed slots to
 * the parent, registers the child and marks both dirty. Bit 1 of the dirty flags stands for a full
 * rebind and bit 0 for a change reported by the child. hasPendingBindings, setLifecycleOwner and
 * executeBindings each also reach into the child.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ActFifaPlayerBindingImpl extends ActFifaPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root at 0, the include at 1 under the root, and sjView through
        // recyclerView at 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_title_view"},
            new int[] {1},
            new int[] {R.layout.layout_common_title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sjView, 2);
        sViewsWithIds.put(R.id.sjTv, 3);
        sViewsWithIds.put(R.id.sjIv, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActFifaPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActFifaPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views in alphabetical parameter order, so slots are read out of
        // order, e.g. recyclerView comes from slot 6 first and titleLayout from slot 1 last.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[1]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Without this registration, the child's changes would not come back through
        // onFieldChange.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 1 (value 2); bit 0 is set only through onChangeTitleLayout.
                mDirtyFlags = 2L;
        }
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
        // Gives the child the same owner, so any lifecycle-aware observers inside it follow the
        // same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.app.alescore.databinding.LayoutCommonTitleViewBinding TitleLayout, int fieldId) {
        // Only field id 0 dirties this binding; any other id returns false and leaves the flags as
        // they are.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Lets the child apply its own pending bindings as part of this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
