/*
 * Connects the prediction info item layout to its views. A static table gives each view id a slot
 * in an array that is filled when the layout's view tree is walked. The constructor casts those
 * slots to their widget types and hands them to the parent's public fields. The binding declares
 * no variables and observes no fields, so its dirty flag only records that a pass is due;
 * executeBindings clears the flag and writes nothing to the views. Construction ends with
 * invalidateAll, so hasPendingBindings reports true until that first pass has run.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ItemPredictionInfoBindingImpl extends ItemPredictionInfoBinding  {

    /**
     * The layout includes no sub-layouts, so there is nothing to describe here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Index 0 is kept for the root, so
        // the ids run from 1 to 25, with buyDesc last at 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerBg, 1);
        sViewsWithIds.put(R.id.modelIv, 2);
        sViewsWithIds.put(R.id.modelPlan, 3);
        sViewsWithIds.put(R.id.modelPlanDesc, 4);
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.historyMax, 6);
        sViewsWithIds.put(R.id.day7, 7);
        sViewsWithIds.put(R.id.winRateBg, 8);
        sViewsWithIds.put(R.id.winRateVipBg, 9);
        sViewsWithIds.put(R.id.resultLayout, 10);
        sViewsWithIds.put(R.id.resultLabel, 11);
        sViewsWithIds.put(R.id.resultTv, 12);
        sViewsWithIds.put(R.id.winningStreakTag, 13);
        sViewsWithIds.put(R.id.winRateLayout, 14);
        sViewsWithIds.put(R.id.winRateLabel, 15);
        sViewsWithIds.put(R.id.winRateTv, 16);
        sViewsWithIds.put(R.id.resultVipLayout, 17);
        sViewsWithIds.put(R.id.resultVipLabel, 18);
        sViewsWithIds.put(R.id.resultVipTv, 19);
        sViewsWithIds.put(R.id.winningStreakVipTag, 20);
        sViewsWithIds.put(R.id.winRateVipLayout, 21);
        sViewsWithIds.put(R.id.winRateVipLabel, 22);
        sViewsWithIds.put(R.id.winRateVipTv, 23);
        sViewsWithIds.put(R.id.buyCount, 24);
        sViewsWithIds.put(R.id.buyDesc, 25);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemPredictionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 26 covers the 25 id slots plus slot 0 for the root, so every index in
        // the table must stay below 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemPredictionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order: buyCount
        // comes first from slot 24, and cardView is third from slot 5. A wrong index can throw
        // ClassCastException, or, between views of the same type, put the wrong view in a field.
        // The leading 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (com.app.alescore.widget.SafeTextView) bindings[24]
            , (com.app.alescore.widget.SafeTextView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (com.app.alescore.widget.SafeTextView) bindings[19]
            , (android.view.View) bindings[8]
            , (com.app.alescore.widget.SafeTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            , (android.view.View) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (com.app.alescore.widget.SafeTextView) bindings[23]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (com.app.alescore.widget.SafeTextView) bindings[20]
            );
        // Slot 0 holds the layout's root ConstraintLayout, which is kept only in this private
        // field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that marked the root for binding. setRootTag then stores this binding on
        // the root view, so the binding can later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a first pass as due and schedules it, which overrides the all-ones start value of
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings use,
        // and requestRebind runs after the lock is released so that scheduling happens outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the shared lock, so it sees writes made by invalidateAll or
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The binding takes no variables, so it returns true for any id and does not store the
            // value.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
