/*
 * Keeps the collect TextView of item_search_expert in step with the collected flag. setCollected
 * and setVariable store the flag and set bit 0x1, invalidateAll sets bit 0x2, and either bit makes
 * executeBindings restyle the view's text, text color and background on the next rebind. These
 * methods share mDirtyFlags and guard it with this object's monitor; executeBindings copies and
 * clears it under the lock, then works on the copy.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

/**
 * Binding for item_search_expert. Its one variable, collected, sets the collect view's look.
 */
public class ItemSearchExpertBindingImpl extends ItemSearchExpertBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root card is not listed; the constructor takes it from slot 0, which is why five
        // slots are asked for below.
        sViewsWithIds.put(R.id.collect, 1);
        sViewsWithIds.put(R.id.desc, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.userName, 4);
    }

    public ItemSearchExpertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSearchExpertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Construction ends with flags 0x2, so unless setCollected runs first, the first
                // rebind styles the view for mCollected false: #009223 text, the green selector
                // and add_collect.
                mDirtyFlags = 0x2L;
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
        // Variable id 2 is collected, as in the ranking item.
        if (2 == variableId) {
            // A null variable throws NullPointerException when unboxed, and a non-Boolean throws
            // ClassCastException.
            setCollected((boolean) variable);
        }
        else {
            // Other ids are refused, so the caller learns this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollected(boolean Collected) {
        this.mCollected = Collected;
        synchronized(this) {
            // Bit 0x1 marks a changed flag; it is ORed in so a pending 0x2 from invalidateAll
            // survives.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property id 2 changed before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together means a setCollected that lands after this
            // point leaves its bit set for the next pass rather than having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean collected = mCollected;
        java.lang.String collectText = null;
        java.lang.String collectTextColor = null;
        android.graphics.drawable.Drawable collectBackground = null;

        // The mask covers both bits, so a plain setCollected (0x1) and a full invalidate (0x2)
        // both reach the three setters; with neither bit set, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                // A collected expert gets #999999, the grey outline and the following string;
                // otherwise #009223, the green selector and add_collect.
                if(collected) {
                    collectTextColor = "#999999";
                    collectBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(collect.getContext(), R.drawable.c_100_line_eee_bg_f8f8f8);
                } else {
                    collectTextColor = "#009223";
                    collectBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(collect.getContext(), R.drawable.selector_c_100_line_009223_bg_f5fff7);
                }
                collectText = collect.getResources().getString(collected ? R.string.following : R.string.add_collect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collect, collectText);
            // Passes the color as a "#rrggbb" string rather than a resolved color int.
            com.app.alescore.util.BindingUtils.bindTextColor(this.collect, collectTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.collect, collectBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
