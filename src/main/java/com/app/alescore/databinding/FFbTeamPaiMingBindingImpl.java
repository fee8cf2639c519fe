/*
 * Concrete binding for FFbTeamPaiMingBinding. It finds fourteen id-tagged views under a
 * LinearLayout root in one pass and passes them to the superclass constructor. It declares no
 * variables and observes nothing, so its only state is a dirty-flag word: invalidateAll sets it
 * and executeBindings clears it.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class FFbTeamPaiMingBindingImpl extends FFbTeamPaiMingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null value means the layout pulls in no nested bindings.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the fourteen
        // ids take slots 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leagueView, 1);
        sViewsWithIds.put(R.id.leagueLogo, 2);
        sViewsWithIds.put(R.id.leagueName, 3);
        sViewsWithIds.put(R.id.downIv, 4);
        sViewsWithIds.put(R.id.saiJi, 5);
        sViewsWithIds.put(R.id.saiJiTv, 6);
        sViewsWithIds.put(R.id.downIv2, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.label01, 9);
        sViewsWithIds.put(R.id.label02, 10);
        sViewsWithIds.put(R.id.label03, 11);
        sViewsWithIds.put(R.id.label04, 12);
        sViewsWithIds.put(R.id.leftRecycler, 13);
        sViewsWithIds.put(R.id.rightRecycler, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FFbTeamPaiMingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills 15 slots, one for the root plus the fourteen ids.
        // Every cast below depends on those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FFbTeamPaiMingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says this binding observes no local fields. The casts follow the superclass
        // parameter order, not slot order; for example, downIv is slot 4 but the first view
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.FrameLayout) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker that mapBindings used, so the tag is free
        // again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x1 and schedules the first bind pass.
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
        // Stores nothing and reports true for any variable id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only zeroes the flags. hasPendingBindings
            // then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
