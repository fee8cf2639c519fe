/*
 * Finds the eleven item_my_bar_package views by id, passes them to the abstract binding, and keeps
 * a one-bit dirty flag. Construction maps the tree into a 12-slot array, records this binding on
 * the root view, then marks it dirty and requests a rebind. executeBindings only clears the flag,
 * so no view content is set here.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ItemMyBarPackageBindingImpl extends ItemMyBarPackageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 follow this table, and slot 0 is the root layout, hence the size 12 passed
        // to mapBindings. The desc id comes from a different R class than the rest. The view in
        // the layout must carry that id for slot 9 to be filled.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.headBgView, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.barNewMsg, 4);
        sViewsWithIds.put(R.id.liveTv, 5);
        sViewsWithIds.put(R.id.liveIv, 6);
        sViewsWithIds.put(R.id.statusTv, 7);
        sViewsWithIds.put(R.id.date, 8);
        sViewsWithIds.put(cn.jy.ad.sdk.R.id.desc, 9);
        sViewsWithIds.put(R.id.buyDate, 10);
        sViewsWithIds.put(R.id.price, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public ItemMyBarPackageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMyBarPackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must agree with sViewsWithIds, while the argument order follows the
        // superclass parameters. For example, barNewMsg comes first but reads slot 4, and buyDate
        // reads slot 10.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root layout's tag. setRootTag then stores this binding on root, so bind calls
        // on that view find it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1 with the only bit this class uses. requestRebind then
                // schedules executeBindings, which clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run, and true again after every
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind; nothing else is written to the views.
            mDirtyFlags = 0;
        }
    }
}
