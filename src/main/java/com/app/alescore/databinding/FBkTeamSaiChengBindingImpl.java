/*
 * Concrete binding for the f_bk_team_sai_cheng layout, which also owns the child binding of an
 * included layout. The constructor resolves the views and the include in one pass, registers the
 * child and then invalidates both. After that, invalidateAll, hasPendingBindings, executeBindings
 * and setLifecycleOwner each forward to refreshRecycler as well, so the parent and child act as
 * one unit. Changes that the child reports arrive through onFieldChange and set bit 0x1 of
 * mDirtyFlags.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FBkTeamSaiChengBindingImpl extends FBkTeamSaiChengBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots in total. setIncludes records that the include sits inside the view in slot 0
        // (the root) and that its binding goes in slot 1, which is why the views with ids start at
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new String[] {"layout_refresh_recycler"}
            , new int[] {1}
            , new int[] {R.layout.layout_refresh_recycler});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leagueView, 2);
        sViewsWithIds.put(R.id.leagueLogo, 3);
        sViewsWithIds.put(R.id.leagueName, 4);
        sViewsWithIds.put(R.id.downIv, 5);
        sViewsWithIds.put(R.id.saiJi, 6);
        sViewsWithIds.put(R.id.saiJiTv, 7);
        sViewsWithIds.put(R.id.downIv2, 8);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FBkTeamSaiChengBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FBkTeamSaiChengBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding is observed as local field 0, which onFieldChange
        // routes to onChangeRefreshRecycler.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.app.alescore.databinding.LayoutRefreshRecyclerBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of refreshRecycler, so rebind requests from the child
        // go through this binding.
        setContainedBinding(this.refreshRecycler);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks this binding's own state, and bit 0x1 is kept for changes in
                // refreshRecycler.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the child also counts as pending here.
        if (refreshRecycler.hasPendingBindings()) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshRecycler((com.app.alescore.databinding.LayoutRefreshRecyclerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshRecycler(com.app.alescore.databinding.LayoutRefreshRecyclerBinding RefreshRecycler, int fieldId) {
        // Only field id 0 from the child marks this binding dirty. Any other id is ignored and
        // reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        refreshRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child executes. A change that arrives while the
            // child runs therefore sets a fresh bit and stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(refreshRecycler);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): refreshRecycler
        flag 1 (0x2L): null
    flag mapping end*/
}
