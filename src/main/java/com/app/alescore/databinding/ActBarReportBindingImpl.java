/*
 * Concrete act_bar_report binding whose only live work is keeping the included title-bar binding
 * in step with this one. The constructor builds a ten-slot bindings array in which slot 1 becomes
 * the child binding for the included layout, then registers it as a contained binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to that
 * child, and a change reported by the child marks this binding dirty.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("MethodJavadocMissing")
public class ActBarReportBindingImpl extends ActBarReportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root layout slot 0 includes layout_common_title_view; its binding goes into slot 1. The
        // size 10 matches the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_title_view"},
            new int[] {1},
            new int[] {com.dxvs.android.R.layout.layout_common_title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The remaining views are found by id in slots 2 to 9.
        sViewsWithIds.put(com.dxvs.android.R.id.reportTargetLabel, 2);
        sViewsWithIds.put(com.dxvs.android.R.id.reportTarget, 3);
        sViewsWithIds.put(com.dxvs.android.R.id.reportTitleLabel, 4);
        sViewsWithIds.put(com.dxvs.android.R.id.reportTitle, 5);
        sViewsWithIds.put(com.dxvs.android.R.id.reportRemarkLabel, 6);
        sViewsWithIds.put(com.dxvs.android.R.id.recyclerView, 7);
        sViewsWithIds.put(com.dxvs.android.R.id.editText, 8);
        sViewsWithIds.put(com.dxvs.android.R.id.submit, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActBarReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: root, the included binding and eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActBarReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the included title binding is tracked as observable field 0, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the child so it can report changes back to this binding through onFieldChange.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 means everything is dirty; flag 0x1 is set only by a change reported by
                // the child.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so its bindings also rerun rather than only this binding's.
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
        // Pending work in the child counts, so callers see pending bindings even when this
        // binding's own flags are clear.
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
        // Passes the owner on so the included layout observes the same lifecycle as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included title binding, is observed; other ids change nothing
        // and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.app.alescore.databinding.LayoutCommonTitleViewBinding TitleLayout, int fieldId) {
        // Only field id 0 marks flag 0x1 and returns true; any other field id of the child is
        // ignored.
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
        // Runs the child's pending bindings after this binding's flags are cleared; no views of
        // this layout are bound by expressions.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
