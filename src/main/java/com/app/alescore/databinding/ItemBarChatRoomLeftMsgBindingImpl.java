/*
 * Fills the fields of ItemBarChatRoomLeftMsgBinding from an inflated view tree and tracks pending
 * work in one dirty-flag word. The public constructor has mapBindings collect the views into an
 * array using the slots in sViewsWithIds. The private constructor casts each slot to its field,
 * clears the root's tag, records the binding on the root and calls invalidateAll, which marks the
 * binding dirty and requests a rebind. executeBindings then only clears the flag and binds no
 * values.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ItemBarChatRoomLeftMsgBindingImpl extends ItemBarChatRoomLeftMsgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the mapped array holds the root layout, so the five ids take slots 1 to 5 and
        // mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vipUserLogo, 1);
        sViewsWithIds.put(R.id.userNick, 2);
        sViewsWithIds.put(R.id.barman, 3);
        sViewsWithIds.put(R.id.levelTv, 4);
        sViewsWithIds.put(R.id.messageTv, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemBarChatRoomLeftMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBarChatRoomLeftMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: barman was put at 3, so
        // bindings[3] comes first, and vipUserLogo, put at 1, comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.app.alescore.widget.VipUserLogo) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view so it can be fetched from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set; this narrows it to bit 0, which still
                // counts as pending in hasPendingBindings.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
