/*
 * Concrete binding for FFbTeamSaiChengAllBinding. It wires two included layouts, a title and a
 * refresh recycler, under the root, along with seven id-tagged views. Its own expressions are
 * empty, so invalidation, pending checks, lifecycle owner and bind passes are forwarded to the two
 * child bindings. Only the refresh recycler is observed, as local field 0; its changes set bit 0
 * of the dirty flags.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class FFbTeamSaiChengAllBindingImpl extends FFbTeamSaiChengAllBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to match the 10-slot bindings array built in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Includes found under the root (slot 0) go to slots 1 and 2, in the order of the name and
        // layout arrays.
        sIncludes.setIncludes(0,
            new String[] {"layout_fb_league_matchs_title", "layout_refresh_recycler"},
            new int[] {1, 2},
            new int[] {com.dxvs.android.R.layout.layout_fb_league_matchs_title,
                com.dxvs.android.R.layout.layout_refresh_recycler});
        // Plain views start at slot 3 because slots 0 to 2 are taken by the root and the two
        // includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leagueView, 3);
        sViewsWithIds.put(R.id.leagueLogo, 4);
        sViewsWithIds.put(R.id.leagueName, 5);
        sViewsWithIds.put(R.id.downIv, 6);
        sViewsWithIds.put(R.id.saiJi, 7);
        sViewsWithIds.put(R.id.saiJiTv, 8);
        sViewsWithIds.put(R.id.downIv2, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.app.alescore.databinding.LayoutFbLeagueMatchsTitleBinding mboundView0;

    public FFbTeamSaiChengAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 1 root + 2 includes + 7 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FFbTeamSaiChengAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 because one local field, refreshRecycler, is observed. Slot 2 becomes the
        // public refreshRecycler field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.app.alescore.databinding.LayoutRefreshRecyclerBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            );
        // The title include has no public field, so it is kept privately and still has to be
        // driven by this class.
        this.mboundView0 = (com.app.alescore.databinding.LayoutFbLeagueMatchsTitleBinding) bindings[1];
        // Registering the child makes it rebind as part of this binding instead of on its own
        // schedule.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setContainedBinding(this.refreshRecycler);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 before invalidating the children, so both the parent and its children
                // start with a full pass pending.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        refreshRecycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child can be dirty while this binding's own flags are zero, so each child is checked
        // in turn.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (refreshRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner so any lifecycle-aware data in them follows this screen.
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
        this.refreshRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshRecycler((com.app.alescore.databinding.LayoutRefreshRecyclerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshRecycler(com.app.alescore.databinding.LayoutRefreshRecyclerBinding RefreshRecycler, int fieldId) {
        // Only fieldId 0 counts. For example, after a pass the flags are 0; such a change makes
        // them 0x1 and hasPendingBindings returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised during their pass is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // Runs each child's pending work now rather than waiting for its own scheduled rebind.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView0);
        androidx.databinding.ViewDataBinding.executeBindingsOn(refreshRecycler);
    }
    // dirty flag: bit 0 marks a refreshRecycler change, bit 1 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
