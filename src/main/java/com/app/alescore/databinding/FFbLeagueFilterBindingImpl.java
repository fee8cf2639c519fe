/*
 * Locates the six id-tagged views of f_fb_league_filter and gives them to the abstract parent. The
 * root ConstraintLayout is kept privately at slot 0 of the lookup array. The layout has no
 * variables or observable fields, so the dirty flag is either one bit or zero. Construction and
 * invalidateAll set the bit and queue a rebind, and executeBindings only clears it.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FFbLeagueFilterBindingImpl extends FFbLeagueFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry gives the array slot into which mapBindings stores the view with that id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.bottomLayout, 2);
        sViewsWithIds.put(R.id.selectAll, 3);
        sViewsWithIds.put(R.id.selectInvert, 4);
        sViewsWithIds.put(R.id.ok, 5);
        sViewsWithIds.put(R.id.sideBar, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FFbLeagueFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 and six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FFbLeagueFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are cast by slot position, so bottomLayout comes from slot 2 and ok from slot 5.
        // These indices must track the map above, or views land in the wrong fields without a
        // compile error.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (com.app.alescore.widget.SideBar) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that binding the same view again can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole binding because no variable can mark a separate part
                // dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings runs and sets the flag back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is answered true, yet no value is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
