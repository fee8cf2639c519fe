/*
 * Binds the news item layout whose ids are titleTv, image1 to image3, userLogo, userNick,
 * readCount and publishTime, and hands each found view to the ItemNews3Binding constructor. The
 * public constructor finds the views and the private one casts and stores them. invalidateAll then
 * schedules one pass through executeBindings. No data variables are held, so the only state is
 * mDirtyFlags, guarded by locking on the instance; it stays set until that pass has run.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ItemNews3BindingImpl extends ItemNews3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
        // start at 1, and the highest slot, 8, is why mapBindings is asked for 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.image1, 2);
        sViewsWithIds.put(R.id.image2, 3);
        sViewsWithIds.put(R.id.image3, 4);
        sViewsWithIds.put(R.id.userLogo, 5);
        sViewsWithIds.put(R.id.userNick, 6);
        sViewsWithIds.put(R.id.readCount, 7);
        sViewsWithIds.put(R.id.publishTime, 8);
    }

    public ItemNews3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemNews3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must use the slot set above; for example, bindings[8] is the publishTime view.
        // A wrong index binds the wrong view, or throws ClassCastException when the types differ.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            );
        this.cardView.setTag(null);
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
