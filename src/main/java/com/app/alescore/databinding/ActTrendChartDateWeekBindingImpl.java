/*
 * Binds the date and week layout, which has no variables or observed fields. Seventeen ids map to
 * slots 1 to 17, and the root ConstraintLayout sits in slot 0. Unlike a root with no id, the root
 * is handed to the parent as mainBackground instead of being kept as a private field. Since
 * nothing can change, setVariable stores nothing, onFieldChange always returns false, and
 * executeBindings only clears the dirty flag.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ActTrendChartDateWeekBindingImpl extends ActTrendChartDateWeekBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number indexes the bindings array and must match the cast for the same view in the
        // private constructor, or fields get the wrong views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainView, 1);
        sViewsWithIds.put(R.id.closeView, 2);
        sViewsWithIds.put(R.id.closeIv, 3);
        sViewsWithIds.put(R.id.dateClear, 4);
        sViewsWithIds.put(R.id.startTime, 5);
        sViewsWithIds.put(R.id.endTime, 6);
        sViewsWithIds.put(R.id.weekClear, 7);
        sViewsWithIds.put(R.id.week1, 8);
        sViewsWithIds.put(R.id.week2, 9);
        sViewsWithIds.put(R.id.week3, 10);
        sViewsWithIds.put(R.id.week4, 11);
        sViewsWithIds.put(R.id.week5, 12);
        sViewsWithIds.put(R.id.week6, 13);
        sViewsWithIds.put(R.id.week7, 14);
        sViewsWithIds.put(R.id.weekAll, 15);
        sViewsWithIds.put(R.id.cancel, 16);
        sViewsWithIds.put(R.id.ok, 17);
    }

    public ActTrendChartDateWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 18 slots: slot 0 for the root plus seventeen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActTrendChartDateWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means nothing is observed. Casts follow the parent's parameter order, so
        // slot 0 appears sixth, as mainBackground.
        super(bindingComponent, root, 0
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            );
        // The root is reached through mainBackground, so its marker tag is cleared there and the
        // view's tag is left free.
        this.mainBackground.setTag(null);

        setRootTag(root);
        // This sets the only flag and schedules a first pass, although that pass has no view
        // values to set.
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
        // This returns true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on data, so a pass only resets the flag and makes hasPendingBindings
        // return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
