/*
 * Binds the explore-plan layout, which has no variables of its own and one included title layout.
 * The constructor maps the view tree, registers the included binding as a contained child and
 * marks everything dirty. Invalidation, pending-binding checks, the lifecycle owner and execution
 * are all passed on to the title binding, so the parent and child refresh together. Changes
 * reported by the child arrive through onFieldChange as local field 0.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ActExplorePlanBindingImpl extends ActExplorePlanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 7 matches the seven binding slots. setIncludes records that the root (slot 0)
        // contains an include of layout_common_title_view, whose binding goes in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"layout_common_title_view"}
            , new int[] {1}
            , new int[] {R.layout.layout_common_title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.labelTv, 2);
        sViewsWithIds.put(R.id.winRateSort, 3);
        sViewsWithIds.put(R.id.rewardSort, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActExplorePlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the highest slot (6) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActExplorePlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observable local field, the included title binding, which onFieldChange
        // receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the child binding to this one so that its changes are reported to onFieldChange.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its own views are refreshed on the next pass.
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
        // Reports pending work if either this binding or the included title binding has any.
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
        // Passes the owner down so the included binding follows the same lifecycle.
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
        // Only fieldId 0 sets bit 0x1 and reports the change as handled. Any other id returns
        // false and leaves the flags untouched.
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
            // With no expressions of its own, this binding only clears its flags and then runs the
            // child's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag: 0x1 titleLayout, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
