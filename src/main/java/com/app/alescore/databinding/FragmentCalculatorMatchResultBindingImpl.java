/*
 * Concrete binding for the calculator match result layout: it locates the views and runs one pass
 * that tints the clear icon gray. The constructor maps views into an array, hands them to the
 * parent, and calls invalidateAll, which sets the single dirty bit and requests a rebind.
 * executeBindings later takes and clears the flags under the object's lock and applies the tint
 * only when that bit was set. There are no variables or observable fields, so a pass does nothing
 * unless invalidateAll has run since the previous one.
 */
package com.app.alescore.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dxvs.android.R;

public class FragmentCalculatorMatchResultBindingImpl extends FragmentCalculatorMatchResultBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 5 are views found by id. Slot 0 is the root, and slot 1, clearIv, is reached
        // through a layout tag, which the constructor clears with setTag(null).
        sViewsWithIds.put(R.id.closeView, 2);
        sViewsWithIds.put(R.id.closeIv, 3);
        sViewsWithIds.put(R.id.matchCount, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the tint still has to be applied.
     */
    private long mDirtyFlags;

    public FragmentCalculatorMatchResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 6 is the length of the bindings array, one slot for each index 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCalculatorMatchResultBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Array indices follow the slots above, so bindings[3] is closeIv and bindings[2] is
        // closeView, although the parameter order differs.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3],
                (FrameLayout) bindings[2], (TextView) bindings[4], (RecyclerView) bindings[5]);
        // All bits stay set only until invalidateAll narrows them to 0x1 a few lines below.
        this.mDirtyFlags = -1L;
        this.clearIv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as accepted without storing anything, since this layout has no
        // variables to update.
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
        // Copying and zeroing under the lock means a flag set during a pass survives for the next
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            if (getBuildSdkInt() >= 8) {
                // "#999999" parses to an opaque gray int, which setColorFilter applies over the
                // icon.
                this.clearIv.setColorFilter(Color.parseColor("#999999"));
            }
        }
    }
}
