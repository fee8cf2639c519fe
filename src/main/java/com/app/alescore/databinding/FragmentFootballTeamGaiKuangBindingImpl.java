/*
 * Builds the binding for fragment_football_team_gai_kuang. mapBindings fills a 26-slot array: the
 * root SwipeRefreshLayout goes in slot 0, a FrameLayout with no mapped id in slot 1, and 24
 * id-bearing views in slots 2 to 25. The private constructor casts the slots into the base class
 * fields and keeps slot 1 itself as mboundView1. The dirty flag is the only state; executeBindings
 * just clears it.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FragmentFootballTeamGaiKuangBindingImpl extends FragmentFootballTeamGaiKuangBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 2 because slot 0 is the root and slot 1 belongs to the FrameLayout
        // held in mboundView1, which has no entry here.
        sViewsWithIds.put(R.id.zhuanHuiEmpty, 2);
        sViewsWithIds.put(R.id.zjbsLineRecycler, 3);
        sViewsWithIds.put(R.id.zjbsRecycler, 4);
        sViewsWithIds.put(R.id.tjbsRecycler, 5);
        sViewsWithIds.put(R.id.sjRecycler, 6);
        sViewsWithIds.put(R.id.zhuanHuiView, 7);
        sViewsWithIds.put(R.id.zhuanHuiContent, 8);
        sViewsWithIds.put(R.id.zhuanRu, 9);
        sViewsWithIds.put(R.id.zrTv, 10);
        sViewsWithIds.put(R.id.zr01, 11);
        sViewsWithIds.put(R.id.zr02, 12);
        sViewsWithIds.put(R.id.zr03, 13);
        sViewsWithIds.put(R.id.zhuanChu, 14);
        sViewsWithIds.put(R.id.zcTv, 15);
        sViewsWithIds.put(R.id.zc01, 16);
        sViewsWithIds.put(R.id.zc02, 17);
        sViewsWithIds.put(R.id.zc03, 18);
        sViewsWithIds.put(R.id.zhuJiaoLianTv, 19);
        sViewsWithIds.put(R.id.chengLiShiJianTv, 20);
        sViewsWithIds.put(R.id.countryLogo, 21);
        sViewsWithIds.put(R.id.countryName, 22);
        sViewsWithIds.put(R.id.qiuChangTv, 23);
        sViewsWithIds.put(R.id.rongYuView, 24);
        sViewsWithIds.put(R.id.qdryRecycler, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentFootballTeamGaiKuangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: root at 0, mboundView1 at 1, and the 24 mapped ids at 2 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentFootballTeamGaiKuangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the map, not the argument order; for example bindings[20], the view
        // for R.id.chengLiShiJianTv, is the first view argument.
        super(bindingComponent, root, 0
            , (com.app.alescore.widget.SafeTextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (com.app.alescore.widget.SafeTextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.app.alescore.widget.SafeTextView) bindings[23]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (com.app.alescore.widget.SafeTextView) bindings[15]
            , (com.app.alescore.widget.SafeTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            );
        // Slot 1 is not reachable through sViewsWithIds, so it is stored here instead of in a base
        // class field.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        // Clears this view's mapping tag; the root's tag is cleared on the next line.
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        // Records this binding on the root so it can be found again from that view.
        setRootTag(root);
        // Must come after all fields are assigned; it resets the all-ones initial flags to bit 0
        // and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the monitor with executeBindings so the set and the clear do not interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id and argument is accepted, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the whole execution; hasPendingBindings stays false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
