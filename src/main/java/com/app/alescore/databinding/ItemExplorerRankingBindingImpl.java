/*
 * Concrete binding for the ranking item that turns the collected boolean into the text, text
 * colour and background of the collect view. setCollected and invalidateAll only set dirty bits
 * and request a rebind. The update happens later in executeBindings, which takes and clears the
 * flags under the instance lock and then applies the three values. The other eleven views are only
 * mapped into fields; nothing here sets their content.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ItemExplorerRankingBindingImpl extends ItemExplorerRankingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Maps ids to slots 2 to 11; slot 0 is the root and slot 1, collect, is found through its
        // binding tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.levelIv, 4);
        sViewsWithIds.put(R.id.levelTv, 5);
        sViewsWithIds.put(R.id.userName, 6);
        sViewsWithIds.put(R.id.winningStreakTag, 7);
        sViewsWithIds.put(R.id.winType, 8);
        sViewsWithIds.put(cn.jy.ad.sdk.R.id.desc, 9);
        sViewsWithIds.put(R.id.newPlan, 10);
        sViewsWithIds.put(R.id.newPlanIv, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemExplorerRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a twelve-slot array from the inflated tree using the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemExplorerRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the only input is the plain boolean variable, so nothing is observed
        // for field changes.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (com.app.alescore.widget.AnimCircleLogoView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            );
        // Clears the binding tags on collect and on the root once mapping has used them.
        this.collect.setTag(null); 
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null); 
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces executeBindings to apply all three collect values, even when
                // collected was never set.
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
        // Variable id 2 is collected; the cast unboxes a Boolean, so a null or non-Boolean value
        // throws instead of being ignored.
        if (2 == variableId) {
            setCollected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollected(boolean Collected) {
        this.mCollected = Collected;
        synchronized(this) {
            // Bit 0x1 marks collected as changed; listeners for property 2 are notified before the
            // rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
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
        // The flags are copied and reset under the lock, so a setCollected call made during
        // binding sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean collected = mCollected;
        java.lang.String collectText = null;
        java.lang.String collectTextColor = null;
        android.graphics.drawable.Drawable collectBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                // For example, collected true gives the string following, colour "#999999" and the
                // c_100_line_eee_bg_f8f8f8 background; false gives add_collect, "#009223" and the
                // selector background.
                if(collected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                if(collected) {
                    collectTextColor = "#999999";
                } else {
                    collectTextColor = "#009223";
                }
                if(collected) {
                    collectBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(collect.getContext(), R.drawable.c_100_line_eee_bg_f8f8f8);
                } else {
                    collectBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(collect.getContext(), R.drawable.selector_c_100_line_009223_bg_f5fff7);
                }
                collectText = collect.getResources().getString(collected ? R.string.following : R.string.add_collect);
            }
        }
        // Views are touched only when bit 0x1 or 0x2 was set, so a pass with no relevant change
        // leaves collect as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collect, collectText);
            com.app.alescore.util.BindingUtils.bindTextColor(this.collect, collectTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.collect, collectBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): collected
        flag 1 (0x2L): null
    flag mapping end*/
}
