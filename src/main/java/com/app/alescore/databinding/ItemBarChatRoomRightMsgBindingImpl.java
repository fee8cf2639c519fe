/*
 * Fills the fields of ItemBarChatRoomRightMsgBinding from an inflated tree and tracks pending work
 * in one dirty-flag word. mapBindings gathers views into a six-slot array by the ids in
 * sViewsWithIds, and the private constructor casts them into the parent's fields. It then clears
 * the root tag, stores the binding on the root and calls invalidateAll. executeBindings only
 * resets the flag, because nothing is bound from variables.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ItemBarChatRoomRightMsgBindingImpl extends ItemBarChatRoomRightMsgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root ConstraintLayout, so these five ids fill slots 1 to 5
        // and the constructor asks mapBindings for 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vipUserLogo, 1);
        sViewsWithIds.put(R.id.userNick, 2);
        sViewsWithIds.put(R.id.barman, 3);
        sViewsWithIds.put(R.id.levelTv, 4);
        sViewsWithIds.put(R.id.messageTv, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemBarChatRoomRightMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBarChatRoomRightMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: levelTv was put at 4, so bindings[4] is the
        // second argument, matching the parent's second parameter levelTv.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.app.alescore.widget.VipUserLogo) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag keeps this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field begins with all bits set; this resets it to bit 0, still nonzero,
                // before requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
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
            // Keeps no value and returns true for every id and value, including null.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this reset hasPendingBindings returns false until invalidateAll marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
