/*
 * Builds the concrete binding for act_real_name_auth: a static table maps view ids to slots of a
 * 12-entry array, mapBindings fills that array by walking the inflated tree, and the private
 * constructor hands the slots to the parent's fields. The included title bar is a child binding in
 * slot 1; it is registered as contained, given the same lifecycle owner, invalidated along with
 * this binding and run from executeBindings. A dirty-flag word records pending work: set by
 * invalidateAll or by a change reported from the title binding, and cleared by executeBindings.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActRealNameAuthBindingImpl extends ActRealNameAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: index 0 is the root LinearLayout, 1 the included title binding and 2 to 11
        // the views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 0 holds one include tagged layout_common_title_view, whose binding goes
        // to slot 1 and whose layout is layout_common_title_view.
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_title_view"},
            new int[] {1},
            new int[] {com.dxvs.android.R.layout.layout_common_title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dxvs.android.R.id.realNameLayout, 2);
        sViewsWithIds.put(com.dxvs.android.R.id.realNameLabel, 3);
        sViewsWithIds.put(com.dxvs.android.R.id.realNameInput, 4);
        sViewsWithIds.put(com.dxvs.android.R.id.certNoLayout, 5);
        sViewsWithIds.put(com.dxvs.android.R.id.certNoLabel, 6);
        sViewsWithIds.put(com.dxvs.android.R.id.certNoInput, 7);
        sViewsWithIds.put(com.dxvs.android.R.id.agreeLayout, 8);
        sViewsWithIds.put(com.dxvs.android.R.id.agreeIv, 9);
        sViewsWithIds.put(com.dxvs.android.R.id.agreeTv, 10);
        sViewsWithIds.put(com.dxvs.android.R.id.nextBut, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActRealNameAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before the private constructor so the filled array can be passed
        // straight into super(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActRealNameAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for titleLayout, the id that
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it.
        this.mboundView0.setTag(null);
        // Registers this binding as the title binding's container, so the title's rebind requests
        // are routed through this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2), the flag tied to no field, which is enough to make
                // hasPendingBindings true; the title binding is then invalidated on its own.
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
        // Pending work in the title binding counts as pending here, even when this binding's own
        // flags are 0.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for any id.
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
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the title binding; any other slot reports no change.
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.app.alescore.databinding.LayoutCommonTitleViewBinding titleLayout, int fieldId) {
        // Field id 0 means the whole object changed and sets bit 0 (0x1); any other field id is
        // ignored and returns false.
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
            // Flags are cleared under the lock before the pass, so a change that arrives during it
            // sets fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        // This layout binds no values of its own; the pass only runs the title binding's pending
        // bindings.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
