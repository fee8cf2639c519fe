/*
 * Concrete binding for layout_collect_football_league_page. One walk of the inflated tree fills a
 * ten-slot array: slot 0 holds the root FrameLayout and slots 1 to 9 hold the views with ids,
 * which are cast and passed to the parent constructor. The binding keeps no variables or observed
 * fields, so its only state is the dirty flag, set to pending at construction and cleared by
 * executeBindings.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class LayoutCollectFootballLeaguePageBindingImpl extends LayoutCollectFootballLeaguePageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes the constructor reads; changing one means changing
        // the matching cast below.
        sViewsWithIds.put(R.id.emptyTop, 1);
        sViewsWithIds.put(R.id.collectCountIv, 2);
        sViewsWithIds.put(R.id.collectCount, 3);
        sViewsWithIds.put(R.id.collectButtonTv, 4);
        sViewsWithIds.put(R.id.noDataTv, 5);
        sViewsWithIds.put(R.id.tuiJianTv, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.goalRootView, 9);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout rootView;

    public LayoutCollectFootballLeaguePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers the root at slot 0 plus the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutCollectFootballLeaguePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are in the parent's parameter order: collectButtonTv comes first and is read from
        // bindings[4], the slot mapped to its id.
        super(bindingComponent, root, 0
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            );
        // The root's tag is cleared before setRootTag stores this binding on the root view, so
        // lookups from that view return this instance.
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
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
            // Any nonzero flag means a pass is pending; the flag is -1L or 1 until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ignores the arguments and returns true for every id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view updates happen here; the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
