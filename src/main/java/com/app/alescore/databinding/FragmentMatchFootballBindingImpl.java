/*
 * Builds a FragmentMatchFootballBinding from a root view that is already inflated, and tracks
 * whether a rebind is pending. The static table gives 24 view ids the slots 1 to 24. mapBindings
 * fills a 25-slot array with the root ConstraintLayout in slot 0. The private constructor casts
 * each slot into the superclass constructor in that constructor's parameter order. invalidateAll
 * sets mDirtyFlags and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero, all under the object's lock.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FragmentMatchFootballBindingImpl extends FragmentMatchFootballBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow view order, from 1 for liveView to 24 for goalRootView. The constructor
        // reads them in another order, so a change here needs the matching cast changed too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.liveView, 1);
        sViewsWithIds.put(R.id.liveViewIv, 2);
        sViewsWithIds.put(R.id.liveViewTv, 3);
        sViewsWithIds.put(R.id.dateView01, 4);
        sViewsWithIds.put(R.id.week01, 5);
        sViewsWithIds.put(R.id.day01, 6);
        sViewsWithIds.put(R.id.line01, 7);
        sViewsWithIds.put(R.id.dateView03, 8);
        sViewsWithIds.put(R.id.week03, 9);
        sViewsWithIds.put(R.id.day03, 10);
        sViewsWithIds.put(R.id.line03, 11);
        sViewsWithIds.put(R.id.dateView05, 12);
        sViewsWithIds.put(R.id.week05, 13);
        sViewsWithIds.put(R.id.day05, 14);
        sViewsWithIds.put(R.id.line05, 15);
        sViewsWithIds.put(R.id.dateView, 16);
        sViewsWithIds.put(R.id.downIv, 17);
        sViewsWithIds.put(R.id.byTimeView, 18);
        sViewsWithIds.put(R.id.byTimeIv, 19);
        sViewsWithIds.put(R.id.collectView, 20);
        sViewsWithIds.put(R.id.databaseView, 21);
        sViewsWithIds.put(R.id.refreshLayout, 22);
        sViewsWithIds.put(R.id.recyclerView, 23);
        sViewsWithIds.put(R.id.goalRootView, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentMatchFootballBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the 24 mapped ids plus the root in slot 0; adding ids to the table needs a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentMatchFootballBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first cast reads bindings[19], byTimeIv's slot, because byTimeIv is the superclass's
        // first view parameter. Each later cast pairs the next parameter with that view's slot
        // from sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[24]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[22]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            );
        // Slot 0 holds the root, which is not listed in sViewsWithIds.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first rebind after every field is set; mDirtyFlags goes from all ones to 1.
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
            // True from construction until executeBindings first runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing.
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
            // Only clears the flags; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
