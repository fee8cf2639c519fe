/*
 * Binds the views of a live-match screen for code that only needs typed view references, with no
 * variables or expressions. The public constructor walks the view tree once through mapBindings.
 * The private constructor casts each array slot into the superclass fields, registers itself on
 * the root and marks itself dirty. The single dirty bit is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, each under the instance lock.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class LayoutFbLiveImportantBindingImpl extends LayoutFbLiveImportantBinding {

    /**
     * Null because the layout includes no other binding layout, so mapBindings resolves plain
     * views only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the root,
     * so the ten ids take slots 1 to 10 and the array needs 11 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.dateView, 2);
        sViewsWithIds.put(R.id.lastIv, 3);
        sViewsWithIds.put(R.id.dateTv, 4);
        sViewsWithIds.put(R.id.dateDownIv, 5);
        sViewsWithIds.put(R.id.nextIv, 6);
        sViewsWithIds.put(R.id.calculator, 7);
        sViewsWithIds.put(R.id.trendChart, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public LayoutFbLiveImportantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[11] by id; for example, the view with R.id.trendChart lands
        // in slot 8. The result goes to the private constructor because the superclass needs the
        // views as arguments before any other statement can run.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutFbLiveImportantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: slot 1
        // (appBarLayout) is passed first and slot 7 (calculator) second. Changing a slot number in
        // sViewsWithIds without changing the matching index here would cast the wrong view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag the root carried so mapBindings could recognise it, since the reference
        // is now held directly.
        this.rootLayout.setTag(null);
        // Associates this binding with the root view, so a binding lookup from that view returns
        // this instance.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with the single flag 0x1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is set inside the lock and before requestRebind, so the scheduled pass
                // finds it pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, and only executeBindings brings the value back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only clears the dirty flag. hasPendingBindings then
        // reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
