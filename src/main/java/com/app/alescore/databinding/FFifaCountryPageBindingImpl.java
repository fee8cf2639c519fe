/*
 * Concrete binding for f_fifa_country_page with no variables. The root contains an included
 * layout_refresh_recycler, whose binding becomes refreshRecycler, and six views are found by id.
 * The included binding is the only observed field, at local field 0. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding and then on
 * refreshRecycler, so the included list rebinds together with the page.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dxvs.android.R;

/**
 * Binding for f_fifa_country_page with no variables. Its observed fields are the included bindings.
 */
public class FFifaCountryPageBindingImpl extends FFifaCountryPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 is the refresh-recycler binding, and 2 to 7 are the
        // id-tagged views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include sits directly under the view in slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0
            , new String[] {"layout_refresh_recycler"}
            , new int[] {1}
            , new int[] {R.layout.layout_refresh_recycler});
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 are taken by the root and the include.
        sViewsWithIds.put(R.id.areaName, 2);
        sViewsWithIds.put(R.id.areaView, 3);
        sViewsWithIds.put(R.id.dateName, 4);
        sViewsWithIds.put(R.id.dateView, 5);
        sViewsWithIds.put(R.id.downIv, 6);
        sViewsWithIds.put(R.id.downIv2, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FFifaCountryPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 equals the highest slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FFifaCountryPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for the included binding. Slots 2 to 7 are passed in order,
        // and slot 1 comes last as refreshRecycler.
        super(bindingComponent, root, 1
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.app.alescore.databinding.LayoutRefreshRecyclerBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of refreshRecycler, so rebinds it requests are routed
        // through here.
        setContainedBinding(this.refreshRecycler);
        setRootTag(root);
        // Must come after setContainedBinding and the field assignments, because it calls into
        // refreshRecycler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means full invalidation and 0x1 means the included binding changed. A later
                // onChangeRefreshRecycler ORs in 0x1, giving 0x3.
                mDirtyFlags = 0x2L;
        }
        // Passes the invalidation down so the included layout is rebound too.
        refreshRecycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included layout also makes this binding pending.
        if (refreshRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any id, keeps nothing, returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // refreshRecycler follows the same owner; super runs first so this binding's owner is set
        // before the child's.
        refreshRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is refreshRecycler, the only registered field.
            case 0 :
                return onChangeRefreshRecycler((LayoutRefreshRecyclerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshRecycler(LayoutRefreshRecyclerBinding RefreshRecycler, int fieldId) {
        // fieldId 0 stands for a change to the whole included binding; other ids return false
        // without marking anything dirty.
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
        // Runs after the flags reset, so a change the include reports during its own execution is
        // recorded as new work.
        executeBindingsOn(refreshRecycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
