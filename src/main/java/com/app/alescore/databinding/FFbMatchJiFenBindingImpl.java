/*
 * Concrete binding for f_fb_match_ji_fen: it locates every view once at construction and tracks
 * whether a binding pass is pending. mapBindings walks the root using two static tables,
 * sViewsWithIds, which maps view ids to slots in a 14-entry array, and sIncludes, which says the
 * container in slot 1 holds an included title layout whose binding lands in slot 2. The
 * constructor casts the slots into the superclass fields, makes the included binding a child of
 * this one, and marks everything dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on that child, so parent and child stay in step.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class FFbMatchJiFenBindingImpl extends FFbMatchJiFenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 14 must equal the slot count passed to mapBindings in the public constructor and
        // exceed the highest index used, 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Index 1 is the leagueTitleLabel container, and the included layout's binding is stored
        // in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_fb_league_ji_fen_title"},
            new int[] {2},
            new int[] {R.layout.layout_fb_league_ji_fen_title});
        // Slots 0 and 1 are absent from this table; only views reached by id are listed here, with
        // slots 3 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.topLayout, 4);
        sViewsWithIds.put(R.id.subRecyclerView, 5);
        sViewsWithIds.put(R.id.leagueLogo, 6);
        sViewsWithIds.put(R.id.leagueName, 7);
        sViewsWithIds.put(R.id.currentRound, 8);
        sViewsWithIds.put(R.id.jiFen, 9);
        sViewsWithIds.put(R.id.zongBang, 10);
        sViewsWithIds.put(R.id.zhuChang, 11);
        sViewsWithIds.put(R.id.keChang, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
    }
    /**
     * Starts with every bit set so the object counts as dirty before invalidateAll narrows it to
     * the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final com.app.alescore.databinding.LayoutFbLeagueJiFenTitleBinding mboundView1;

    public FFbMatchJiFenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot layout: 0 is the root, 1 the title container, 2 the included binding, 3 to 13 the
        // ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FFbMatchJiFenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            );
        // Clears the plain tags on the two views not listed in sViewsWithIds once the lookup has
        // used them.
        this.leagueTitleLabel.setTag(null);
        this.mboundView1 = (com.app.alescore.databinding.LayoutFbLeagueJiFenTitleBinding) bindings[2];
        // Makes this binding the container of the included title binding.
        setContainedBinding(this.mboundView1);
        this.refreshLayout.setTag(null);
        // Attaches this binding to the root view, which is what lets bind on that view find it
        // again.
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings read and write
        // under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so a full refresh also covers the included title layout.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If this binding is clean, pending work can still exist in the child.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing before the child runs means an invalidate during the pass sets the bit
            // again instead of being lost.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own; the only work is the child's pending
        // bindings.
        executeBindingsOn(mboundView1);
    }
}
