/*
 * Builds the bar-info binding from seventeen slots. Slot 0 holds the root LinearLayout, which is
 * kept privately, and the other sixteen slots hold views found by id. The private constructor
 * casts each slot and passes it to the superclass in that class's parameter order, which differs
 * from slot order. No variables or fields are observed, so rebinding changes no view. The dirty
 * flag only tells hasPendingBindings whether invalidateAll ran since the last executeBindings.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ItemBarInfoBindingImpl extends ItemBarInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 16 follow the order the ids are put here, which is unrelated to the
        // superclass parameter order. For example, R.id.autoCollect takes slot 15 yet is passed
        // first to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vipUserLogo, 1);
        sViewsWithIds.put(R.id.collect, 2);
        sViewsWithIds.put(R.id.nameTv, 3);
        sViewsWithIds.put(R.id.barman, 4);
        sViewsWithIds.put(R.id.levelTv, 5);
        sViewsWithIds.put(R.id.userRemark, 6);
        sViewsWithIds.put(R.id.publishTime, 7);
        sViewsWithIds.put(R.id.barTitle, 8);
        sViewsWithIds.put(R.id.liveTime, 9);
        sViewsWithIds.put(R.id.barContent, 10);
        sViewsWithIds.put(R.id.barmanSay, 11);
        sViewsWithIds.put(R.id.buyWeek, 12);
        sViewsWithIds.put(R.id.enterBar, 13);
        sViewsWithIds.put(R.id.buyWeekDesc, 14);
        sViewsWithIds.put(R.id.autoCollect, 15);
        sViewsWithIds.put(R.id.autoCollectIv, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemBarInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers the root plus the sixteen ids. The count must be at least the highest slot
        // index plus one, 16 + 1, or slot 16 would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemBarInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.app.alescore.widget.VipUserLogo) bindings[1]
            );
        // The root is not one of the superclass fields, so this class holds it here. Its tag is
        // cleared before setRootTag stores this binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 marks the binding dirty, and with no bound expressions one
                // bit is enough.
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
