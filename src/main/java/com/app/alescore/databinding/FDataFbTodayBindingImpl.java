/*
 * Creates the concrete f_data_fb_today binding. mapBindings fills a 6-slot array from the root
 * using the id table, with slot 0 as the root LinearLayout. The constructor casts slots 1 to 5
 * into the superclass fields and requests a first rebind. Because there are no variables,
 * executeBindings only clears the dirty flag.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FDataFbTodayBindingImpl extends FDataFbTodayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.sortView maps to 1 and R.id.recyclerView to 5; the constructor reads the matching
        // slots, so changing a number here means changing the cast that uses it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sortView, 1);
        sViewsWithIds.put(R.id.sort, 2);
        sViewsWithIds.put(R.id.sortIv, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FDataFbTodayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one root slot plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FDataFbTodayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A wrong index would throw ClassCastException or assign a view to the wrong field.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.app.alescore.widget.VPSwipeRefreshLayout) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Slot 0 is the root LinearLayout; its tag is cleared right after.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Lowers the flag from its all-ones start to 1 and schedules the rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while a rebind requested by invalidateAll has not yet been executed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The only work done is clearing the dirty flag under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
