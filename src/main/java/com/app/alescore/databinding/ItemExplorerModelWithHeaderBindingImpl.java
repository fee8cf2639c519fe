/*
 * Concrete binding for the header layout, which tracks no variables of its own and mainly manages
 * one included child binding. Construction maps the inflated tree into a seven-slot array, hands
 * the slots to the parent constructor and links the child binding. A dirty-flag field guarded by
 * the instance lock records what needs rebinding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the child, so the child refreshes whenever
 * the outer binding does.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ItemExplorerModelWithHeaderBindingImpl extends ItemExplorerModelWithHeaderBinding {

    /**
     * Slot 1, the FrameLayout, contains the included item_explorer_model layout, whose binding is
     * placed in slot 2 of the seven-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"item_explorer_model"},
            new int[] {2},
            new int[] {R.layout.item_explorer_model});
        // Maps view ids to array slots 3 to 6; slot 0 is the root and slots 1 and 2 are filled
        // through the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerBg, 3);
        sViewsWithIds.put(R.id.modelIv, 4);
        sViewsWithIds.put(R.id.modelPlan, 5);
        sViewsWithIds.put(R.id.modelPlanDesc, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemExplorerModelWithHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a seven-element array, indexed as described by
        // the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemExplorerModelWithHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: field 0, the included modelLayout binding, whose changes
        // arrive in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.app.alescore.databinding.ItemExplorerModelBinding) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            );
        // Clears the tags that were used while mapping so they are not read as binding tags later.
        this.frameLayout.setTag(null); 
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null); 
        // Registers the child binding so it is tied to this one and its changes come back through
        // onFieldChange.
        setContainedBinding(this.modelLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; the child is invalidated too so both layouts
                // rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        modelLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work when this binding is dirty or the included child still has
            // unapplied bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (modelLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is ignored and still reported as set.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that anything observed inside the included layout uses the same lifecycle
        // owner.
        modelLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelLayout((com.app.alescore.databinding.ItemExplorerModelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLayout(com.app.alescore.databinding.ItemExplorerModelBinding ModelLayout, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id is ignored and returns false.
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
            // Nothing of its own is bound, so the flags are cleared and only the child's pending
            // bindings are run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(modelLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): modelLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
