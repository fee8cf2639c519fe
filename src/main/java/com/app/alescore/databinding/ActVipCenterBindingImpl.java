/*
 * Fills the act_vip_center binding by finding each identified view once and keeping it in a typed
 * field. mapBindings walks the root's view tree and stores each view whose id is in sViewsWithIds
 * at that id's index, with the root in slot 0. The private constructor then casts each slot to its
 * field type. No variables or observed fields exist here, so the dirty flags only record that a
 * rebind was requested, and executeBindings clears them.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alescore.widget.SafeTextView;
import com.app.alescore.widget.VipUserLogo;
import com.dxvs.android.R;

public class ActVipCenterBindingImpl extends ActVipCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Maps each view id to its index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.backIv, 2);
        sViewsWithIds.put(R.id.titleTv, 3);
        sViewsWithIds.put(R.id.userVipView, 4);
        sViewsWithIds.put(R.id.iv03, 5);
        sViewsWithIds.put(R.id.vipUserLogo, 6);
        sViewsWithIds.put(R.id.userNick, 7);
        sViewsWithIds.put(R.id.userDesc, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.goodsHint, 10);
        sViewsWithIds.put(R.id.agreeLayout, 11);
        sViewsWithIds.put(R.id.agreeIv, 12);
        sViewsWithIds.put(R.id.vip_pay_hint, 13);
        sViewsWithIds.put(R.id.payWayLayout, 14);
        sViewsWithIds.put(R.id.vipRecycler, 15);
        sViewsWithIds.put(R.id.ok, 16);
        sViewsWithIds.put(R.id.okTv, 17);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActVipCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 18 covers the root in slot 0 plus the ids mapped to slots 1 through
        // 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActVipCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order. For example,
        // R.id.agreeIv maps to 12, so bindings[12] is cast to ImageView and passed first as
        // agreeIv. A view whose type differs from its cast fails here with ClassCastException. The
        // 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[2]
            , (SafeTextView) bindings[10]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[16]
            , (SafeTextView) bindings[17]
            , (LinearLayout) bindings[14]
            , (RecyclerView) bindings[9]
            , (SafeTextView) bindings[3]
            , (LinearLayout) bindings[1]
            , (SafeTextView) bindings[8]
            , (SafeTextView) bindings[7]
            , (ConstraintLayout) bindings[4]
            , (SafeTextView) bindings[13]
            , (RecyclerView) bindings[15]
            , (VipUserLogo) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag, which mapBindings used to locate it. setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, and it means a full rebind is needed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a rebind was requested but executeBindings has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, and the result is true on every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported as needing a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are reset, since this layout has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The field initializer runs before the rest of the constructor
     * body, so the constructor's invalidateAll then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
