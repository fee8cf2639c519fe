/*
 * Links the bar-item layout to typed view fields. The public constructor walks the view tree once
 * and collects the root plus nine id-listed views into a ten-slot array. The private constructor
 * then hands those views to the parent in the parent's own parameter order. No view takes its
 * value from a variable or expression, so a rebind does nothing except reset the dirty flag.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public class ItemBarmanHomeBarBindingImpl extends ItemBarmanHomeBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.barTitle, 1);
        sViewsWithIds.put(R.id.barContent, 2);
        sViewsWithIds.put(R.id.barTime, 3);
        sViewsWithIds.put(R.id.barNewMsg, 4);
        sViewsWithIds.put(R.id.barLive, 5);
        sViewsWithIds.put(R.id.barLiveIv, 6);
        sViewsWithIds.put(R.id.subRecyclerView, 7);
        sViewsWithIds.put(R.id.nextIv, 8);
        sViewsWithIds.put(R.id.count, 9);
    }

    public ItemBarmanHomeBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root plus the nine ids above; mapBindings puts the view whose id maps
        // to i into bindings[i].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemBarmanHomeBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the first
        // argument, barContent, comes from slot 2, and itemMain is the root from slot 0.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (SafeTextView) bindings[9]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[8]
            , (RecyclerView) bindings[7]
            );
        // Clears the tag the root carried for mapping, before setRootTag stores this binding on
        // the root view.
        this.itemMain.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit; invalidateAll narrows it to bit 0
        // and schedules the first rebind.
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
        synchronized(this) {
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
        synchronized(this) {
            // Clearing the flag under the lock is the whole rebind. After it, hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
