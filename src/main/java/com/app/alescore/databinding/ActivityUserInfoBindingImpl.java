/*
 * Wires an inflated tree to the fields of ActivityUserInfoBinding, using a 12-slot array. Slot 0
 * is the root LinearLayout, slot 1 is the included title binding, and slots 2 to 11 are the four
 * info rows' views. The title binding is the one observed local field. Its whole-object changes
 * set flag 0x1, and invalidateAll sets flag 0x2 and cascades into the title binding.
 * executeBindings clears the flags and then runs the title binding's pending work, and the
 * lifecycle owner and pending-binding checks are passed down to the nested binding too.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 12 slots. Index 0 records that the root contains one include, from
        // layout_common_title_view, whose binding fills slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_title_view"},
            new int[] {1},
            new int[] {com.dxvs.android.R.layout.layout_common_title_view});
        // The ten row views take slots 2 to 11 in layout order: each row's container comes first,
        // then its hint icon if it has one, then its text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userNickView, 2);
        sViewsWithIds.put(R.id.userNick, 3);
        sViewsWithIds.put(R.id.idView, 4);
        sViewsWithIds.put(R.id.id, 5);
        sViewsWithIds.put(R.id.sexView, 6);
        sViewsWithIds.put(R.id.sexHintIv, 7);
        sViewsWithIds.put(R.id.sex, 8);
        sViewsWithIds.put(R.id.ageView, 9);
        sViewsWithIds.put(R.id.ageHintIv, 10);
        sViewsWithIds.put(R.id.age, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 12 slots by walking root, using both tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed field, titleLayout. The casts follow the parent's parameter
        // order rather than slot order: age from slot 11 comes first, and userNickView from slot 2
        // comes last.
        super(bindingComponent, root, 1
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers titleLayout as a child binding, so its changes are reported as localFieldId 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any earlier flags, leaving only flag 1.
                mDirtyFlags = 0x2L;
        }
        // Cascades the invalidation into the title binding before the rebind is requested.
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
        // Counts pending work in the nested binding even when this binding's own flags are clear.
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
        // Gives the nested binding the same lifecycle owner as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is titleLayout; every other id falls through to false.
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.app.alescore.databinding.LayoutCommonTitleViewBinding TitleLayout, int fieldId) {
        // field id 0 stands for "all fields"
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
        // Executes the title binding's pending bindings after this binding's flags have been
        // reset.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
