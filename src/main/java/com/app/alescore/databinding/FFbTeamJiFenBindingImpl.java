/*
 * Concrete binding for f_fb_team_ji_fen: at construction mapBindings fills a nine-slot array using
 * the id table, slot 0 being the root LinearLayout and slots 1 to 8 the views listed in
 * sViewsWithIds. The constructor passes slots 1 to 8 to the superclass in its own field order,
 * keeps the root privately, and marks the binding dirty. The layout has no variables or
 * expressions, so the one dirty bit only tracks whether a pass was requested.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class FFbTeamJiFenBindingImpl extends FFbTeamJiFenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts in this layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leagueView, 1);
        sViewsWithIds.put(R.id.leagueLogo, 2);
        sViewsWithIds.put(R.id.leagueName, 3);
        sViewsWithIds.put(R.id.downIv, 4);
        sViewsWithIds.put(R.id.saiJi, 5);
        sViewsWithIds.put(R.id.saiJiTv, 6);
        sViewsWithIds.put(R.id.downIv2, 7);
        sViewsWithIds.put(R.id.frameLayoutContent, 8);
    }
    /**
     * Every bit is set until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FFbTeamJiFenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 for the root plus 1 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FFbTeamJiFenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the same monitor that hasPendingBindings and executeBindings use.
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
            // Any variable id is reported as set and nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions, clearing the bit is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
