/*
 * Creates the score-option row binding and applies its one fixed binding, a color filter on the
 * clear icon. Mapping fills five slots: the root in 0, then clearIv in 1, which has no entry in
 * sViewsWithIds and is reached through its binding tag, and then three id-listed views. Because
 * that binding is constant, the single dirty bit set by invalidateAll is what triggers it.
 */
package com.app.alescore.databinding;

import android.graphics.Color;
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

import com.dxvs.android.R;

public class ItemCalculatorMatchOptionScoreBindingImpl extends ItemCalculatorMatchOptionScoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids start at slot 2 because slot 0 is the root and slot 1 is clearIv.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.nameTv, 2);
        sViewsWithIds.put(R.id.singleTv, 3);
        sViewsWithIds.put(R.id.scoreRecycler, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemCalculatorMatchOptionScoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, clearIv, nameTv, singleTv, scoreRecycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCalculatorMatchOptionScoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears clearIv's binding tag once mapping has used it.
        this.clearIv.setTag(null);
        // The root is kept in its own field because the parent class declares none for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and clearing it under the lock means an invalidateAll that arrives
            // during the view updates below sets the bit again and schedules another pass, rather
            // than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag, and it is set after construction, so the first executeBindings
        // reaches the tint step.
        if ((dirtyFlags & 0x1L) != 0) {
                    // The filter is applied only when the build SDK level is at least 8; otherwise
                    // the icon keeps its drawable's own colors.
                    if(getBuildSdkInt() >= 8) {
                        this.clearIv.setColorFilter(Color.parseColor("#999999"));
                    }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
