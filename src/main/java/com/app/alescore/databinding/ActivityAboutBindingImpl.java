/*
 * Builds the activity_about binding from a view tree that contains one included title-bar layout.
 * mapBindings finds the views listed in sViewsWithIds and creates a LayoutCommonTitleViewBinding
 * for the include in slot 1. This binding registers that nested binding as its child and passes
 * invalidation, pending checks, the lifecycle owner and execution down to it. It keeps two dirty
 * bits: 0x2 for a full rebind and 0x1 for a change reported by the title binding.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // The title bar is an included layout at index 1; other views are mapped by id
    static {
        // Nine slots: the root at 0, the include at 1, and the ids at 2 through 8. The leading 0
        // in setIncludes names the root view as the include's parent.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"layout_common_title_view"}
            , new int[] {1}
            , new int[] {R.layout.layout_common_title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fuWu, 2);
        sViewsWithIds.put(R.id.yinSi, 3);
        sViewsWithIds.put(R.id.recharge, 4);
        sViewsWithIds.put(R.id.emailView, 5);
        sViewsWithIds.put(R.id.email, 6);
        sViewsWithIds.put(R.id.version, 7);
        sViewsWithIds.put(R.id.filingNumber, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local field slot, which onFieldChange handles as id 0 for the title
        // binding.
        super(bindingComponent, root, 1
            , (SafeTextView) bindings[6]
            , (LinearLayout) bindings[5]
            , (SafeTextView) bindings[8]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LayoutCommonTitleViewBinding) bindings[1]
            , (SafeTextView) bindings[7]
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the title binding to this one, so a rebind it requests goes through this parent
        // instead of being scheduled on its own.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit and drops any pending 0x1. The child is
                // invalidated separately on the next line.
                mDirtyFlags = 0x2L;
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
        // The parent still counts as pending while the title binding has work left, even when its
        // own flags are clear.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing anything, and always returns true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the title binding observes on the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title binding, so the object is cast to that type.
                return onChangeTitleLayout((LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutCommonTitleViewBinding TitleLayout, int fieldId) {
        // Only field id 0 sets the change bit 0x1 and is reported as handled; any other id returns
        // false.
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
            // The flags are cleared first, and executeBindingsOn then runs the title binding's
            // pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
