/*
 * Concrete binding for act_my_bar_record that also owns the binding of the included
 * layout_common_title_view. mapBindings fills a seven-slot array: it creates the child binding for
 * slot 1 from sIncludes and places the plain views using sViewsWithIds. The private constructor
 * casts each slot into its field and registers titleLayout as a contained binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to titleLayout so that
 * the two rebind together, and changes in the child come back through onFieldChange as local field
 * 0.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ActMyBarRecordBindingImpl extends ActMyBarRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root at 0, included title at 1, and the five IDed views at 2 to 6.
        // setIncludes(0, ...) places the include directly under the root, with name, slot and
        // layout ID given in parallel arrays.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_title_view"},
            new int[] {1},
            new int[] {R.layout.layout_common_title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.xTabLayout, 2);
        sViewsWithIds.put(R.id.bar, 3);
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.cardIv, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActMyBarRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count must match the indices used in the static block, or mapBindings would have
        // nowhere to put the highest one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActMyBarRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, the observed titleLayout, tracked as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (com.angcyo.tablayout.DslTabLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers titleLayout as a child, so its change events reach onFieldChange and its
        // bindings run with this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the whole-binding flag; bit 0x1L is kept for changes in titleLayout, see
                // onChangeTitleLayout.
                mDirtyFlags = 0x2L;
        }
        // Without this the title views would not be rebound after a full invalidate.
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
        // Pending work in the child also counts, so anything waiting on this binding waits for the
        // title as well.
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
        // Gives the child the same lifecycle owner, so lifecycle-aware data in the title follows
        // the same owner as this screen.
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
        // fieldId 0 is data binding's id for all properties; only that case marks titleLayout
        // dirty and reports the change as handled.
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
        // Clears its own flags first, then runs the child's pending bindings so the title is
        // updated in the same pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
