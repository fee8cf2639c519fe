/*
 * Fills the expert-package item's view handles and draws its source price with a strike-through. A
 * static table maps view ids to slots 2 through 13 of the array mapBindings builds. Slot 0 holds
 * the root, and slot 1 holds sourcePrice, which has no id entry and is found through its binding
 * tag. The constructor passes the slots to the parent, clears the tags of both bound views and
 * calls invalidateAll. The next executeBindings takes and clears the flags under the lock, and if
 * bit 0 was set it calls BindingUtils.bindStrikeThruText on sourcePrice.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ItemExpertPackageBindingImpl extends ItemExpertPackageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.tag, 4);
        sViewsWithIds.put(R.id.count, 5);
        // desc takes its id from another library's resource class rather than the app's R; the
        // slot lookup works the same as long as the inflated view carries that id.
        sViewsWithIds.put(cn.jy.ad.sdk.R.id.desc, 6);
        sViewsWithIds.put(R.id.countHint, 7);
        sViewsWithIds.put(R.id.finalPriceLabel, 8);
        sViewsWithIds.put(R.id.finalPrice, 9);
        sViewsWithIds.put(R.id.finalPriceTag, 10);
        sViewsWithIds.put(R.id.buyNow, 11);
        sViewsWithIds.put(R.id.packageHint, 12);
        sViewsWithIds.put(R.id.buyCount, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemExpertPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemExpertPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order puts buyCount from slot 13 first and sourcePrice from slot 1 twelfth.
        super(bindingComponent, root, 0
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // sourcePrice carries a binding expression, so its tag is cleared after mapping, as the
        // root's is.
        this.sourcePrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and executeBindings reapplies the strike-through only
                // while it is set.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and clearing them under the lock means an invalidateAll that runs
            // during binding sets a fresh flag instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The constant true makes every run apply the same effect. After the first run, only
            // invalidateAll sets bit 0 again, because no variable or field can.
            com.app.alescore.util.BindingUtils.bindStrikeThruText(this.sourcePrice, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
