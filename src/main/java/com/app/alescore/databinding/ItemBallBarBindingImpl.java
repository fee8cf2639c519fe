/*
 * Builds the binding for item_ball_bar with the CardView root as a public field, so no private
 * root reference is needed. mapBindings fills an eleven-slot array, and the constructor casts each
 * slot into the parent's fields before tagging the root and marking the binding dirty. The layout
 * has no variables, so the rebind cycle only sets and clears a single dirty flag and never touches
 * a view.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

/**
 * Binding for item_ball_bar with no variables. Every view is only looked up by id.
 */
public class ItemBallBarBindingImpl extends ItemBallBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ten ids take slots 1 to 10, and slot 0 holds the CardView root.
        sViewsWithIds.put(R.id.contentTv, 1);
        sViewsWithIds.put(R.id.count, 2);
        sViewsWithIds.put(R.id.desc, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.nextIv, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.remark, 8);
        sViewsWithIds.put(R.id.subRecyclerView, 9);
        sViewsWithIds.put(R.id.time, 10);
    }

    public ItemBallBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is one root slot plus the ten entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemBallBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type here. If a view in the layout has a different type, a
        // ClassCastException is thrown while the binding is being constructed.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // cardView is the root, so its tag is cleared before setRootTag stores this binding on it.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers the work to executeBindings, so the flag reads as pending until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every variable id and stores nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The same lock guards the flag in invalidateAll and hasPendingBindings, so a reset
            // here cannot interleave with a concurrent set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
