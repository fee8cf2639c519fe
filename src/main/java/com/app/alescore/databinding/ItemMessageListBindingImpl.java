/*
 * Binds the message list item layout by placing eight child views and the FrameLayout root into a
 * view array and handing the children to the parent class. It binds no variables, so its rebind
 * cycle only clears dirty state. The constructor builds the array, tags the root, then calls
 * invalidateAll, which marks the binding dirty and asks for a rebind. executeBindings later resets
 * the flags, and hasPendingBindings reports whether that reset is still due.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ItemMessageListBindingImpl extends ItemMessageListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 is kept for the root,
        // so the slots here run 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.msgTitle, 2);
        sViewsWithIds.put(R.id.msgImageLayout, 3);
        sViewsWithIds.put(R.id.msgImage, 4);
        sViewsWithIds.put(R.id.msgDesc, 5);
        sViewsWithIds.put(R.id.msgTime, 6);
        sViewsWithIds.put(R.id.showTv, 7);
        sViewsWithIds.put(R.id.showIv, 8);
    }
    // every bit set: everything is dirty until the first executeBindings
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ItemMessageListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 is the root plus the eight mapped views; adding a view to the layout
        // needs both this count and the table above to grow together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot from the table, e.g. cardView is slot 1 and msgDesc slot 5, but
        // the arguments follow the parent constructor's order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then links the root view
        // back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

	@Override
	public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only flag; it overwrites the initial -1 so
                // hasPendingBindings stays true until executeBindings runs.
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
        // No observable fields are tracked, so a field change never leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views; clearing the flags under the same lock that
            // invalidateAll uses is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
