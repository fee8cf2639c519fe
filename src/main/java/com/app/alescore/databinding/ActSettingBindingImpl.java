/*
 * Builds the concrete binding for act_setting: a static table maps thirteen view ids to slots 2 to
 * 14 of a 15-entry array, slot 0 holds the root LinearLayout and slot 1 the included title bar
 * binding. mapBindings fills the array from the inflated tree, and the private constructor passes
 * the slots to the parent in its field order. The title binding is registered as contained,
 * invalidated along with this one, given the same lifecycle owner and executed from
 * executeBindings. A dirty-flag word tracks pending work: set by invalidateAll or by a change the
 * title binding reports, and cleared at the start of each pass.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActSettingBindingImpl extends ActSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: root, title binding, and the thirteen views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The view in slot 0 holds one include tagged layout_common_title_view, whose binding is
        // placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_title_view"},
            new int[] {1},
            new int[] {com.dxvs.android.R.layout.layout_common_title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dxvs.android.R.id.matchSetting, 2);
        sViewsWithIds.put(com.dxvs.android.R.id.noticeSetting, 3);
        sViewsWithIds.put(com.dxvs.android.R.id.defaultPageSetting, 4);
        sViewsWithIds.put(com.dxvs.android.R.id.defaultPageTv, 5);
        sViewsWithIds.put(com.dxvs.android.R.id.langSetting, 6);
        sViewsWithIds.put(com.dxvs.android.R.id.langTv, 7);
        sViewsWithIds.put(com.dxvs.android.R.id.myInfo, 8);
        sViewsWithIds.put(com.dxvs.android.R.id.accountSafe, 9);
        sViewsWithIds.put(com.dxvs.android.R.id.about, 10);
        sViewsWithIds.put(com.dxvs.android.R.id.clearCache, 11);
        sViewsWithIds.put(com.dxvs.android.R.id.cacheTv, 12);
        sViewsWithIds.put(com.dxvs.android.R.id.checkUpdate, 13);
        sViewsWithIds.put(com.dxvs.android.R.id.versionTv, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before the private constructor runs so it can feed super(...)
        // directly.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow parameter order: about is slot 10 and accountSafe slot 9, for
        // example, so a new view needs both a table entry and a matching position here.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it.
        this.mboundView0.setTag(null);
        // Makes this binding the container of the title binding, so the title's rebind requests
        // are routed through this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2), which has no field and just marks a pass as due; the
                // title binding is then invalidated separately.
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
        // Pending work in the title binding also counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so nothing is stored and true is returned for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow one lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0, reserved by the local field count of 1, is the title binding; other
                // slots report no change.
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.app.alescore.databinding.LayoutCommonTitleViewBinding titleLayout, int fieldId) {
        // Field id 0 marks the whole object as changed and sets bit 0 (0x1); other ids are ignored
        // and return false.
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
            // Cleared under the lock before the pass, so a change arriving during it sets new bits
            // and requests another pass.
            mDirtyFlags = 0;
        }
        // The only work is to run the title binding's pending bindings, since this layout binds no
        // values itself.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
