/*
 * Holds the binding for the league overview layout. A static table maps each view id to a slot in
 * the array that mapBindings fills from the inflated tree, and the private constructor casts those
 * slots to their widget types and hands them to the base class. No variables or observable fields
 * are bound, so the dirty flag only records that a rebind was requested, and executeBindings has
 * nothing to push into the views. Construction must end with setRootTag and invalidateAll so the
 * root points back to this binding and the first rebind is scheduled.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FFbLeagueGaiKuangBindingImpl extends FFbLeagueGaiKuangBinding {

    /**
     * No layouts are included here, so null is passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array and fills slots 2 to 52. Slot 0 (the
     * SwipeRefreshLayout) and slot 1 (the LinearLayout kept as mboundView1) have no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id contentLayout lands in bindings[2], which the constructor
        // passes on as a NestedScrollView.
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.seasonDateView, 3);
        sViewsWithIds.put(R.id.startDateTv, 4);
        sViewsWithIds.put(R.id.endDateTv, 5);
        sViewsWithIds.put(R.id.lineProgress, 6);
        sViewsWithIds.put(R.id.recommendMatchView, 7);
        sViewsWithIds.put(R.id.matchView, 8);
        sViewsWithIds.put(R.id.matchTimeTv, 9);
        sViewsWithIds.put(R.id.homeLogo, 10);
        sViewsWithIds.put(R.id.vsTv, 11);
        sViewsWithIds.put(R.id.awayLogo, 12);
        sViewsWithIds.put(R.id.homeName, 13);
        sViewsWithIds.put(R.id.awayName, 14);
        sViewsWithIds.put(R.id.bestLineupView, 15);
        sViewsWithIds.put(R.id.roundView, 16);
        sViewsWithIds.put(R.id.roundTv, 17);
        sViewsWithIds.put(R.id.roundIv, 18);
        sViewsWithIds.put(R.id.bgIv, 19);
        sViewsWithIds.put(R.id.qiuChangView, 20);
        sViewsWithIds.put(R.id.areaTop, 21);
        sViewsWithIds.put(R.id.areaBottom, 22);
        sViewsWithIds.put(R.id.areaLeft, 23);
        sViewsWithIds.put(R.id.areaRight, 24);
        sViewsWithIds.put(R.id.areaLayout, 25);
        sViewsWithIds.put(R.id.championView, 26);
        sViewsWithIds.put(R.id.championRecycler, 27);
        sViewsWithIds.put(R.id.highLeagueView, 28);
        sViewsWithIds.put(R.id.highLeagueRecycler, 29);
        sViewsWithIds.put(R.id.lowLeagueView, 30);
        sViewsWithIds.put(R.id.lowLeagueRecycler, 31);
        sViewsWithIds.put(R.id.upTeamView, 32);
        sViewsWithIds.put(R.id.upTeamRecycler, 33);
        sViewsWithIds.put(R.id.downTeamView, 34);
        sViewsWithIds.put(R.id.downTeamRecycler, 35);
        sViewsWithIds.put(R.id.baseInfoView, 36);
        sViewsWithIds.put(R.id.teamCountLabel, 37);
        sViewsWithIds.put(R.id.teamCountTv, 38);
        sViewsWithIds.put(R.id.roundCountLabel, 39);
        sViewsWithIds.put(R.id.roundCountTv, 40);
        sViewsWithIds.put(R.id.teamWinLabel, 41);
        sViewsWithIds.put(R.id.homeWinTv, 42);
        sViewsWithIds.put(R.id.overLabel, 43);
        sViewsWithIds.put(R.id.overTv, 44);
        sViewsWithIds.put(R.id.awayWinLabel, 45);
        sViewsWithIds.put(R.id.awayWinTv, 46);
        sViewsWithIds.put(R.id.cornerLabel, 47);
        sViewsWithIds.put(R.id.cornerTv, 48);
        sViewsWithIds.put(R.id.yellowCardLabel, 49);
        sViewsWithIds.put(R.id.yellowCardTv, 50);
        sViewsWithIds.put(R.id.redCardLabel, 51);
        sViewsWithIds.put(R.id.redCardTv, 52);
    }

    /**
     * LinearLayout from slot 1 with no id entry; it is kept privately because it is not one of the
     * public fields.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * runs; zero means nothing is left to rebind.
     */
    private long mDirtyFlags = -1L;

    public FFbLeagueGaiKuangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 is the slot count, one more than the highest index (52) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private FFbLeagueGaiKuangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. Each cast must match the widget type in
        // the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            , (com.app.alescore.widget.SafeTextView) bindings[45]
            , (com.app.alescore.widget.SafeTextView) bindings[46]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[47]
            , (com.app.alescore.widget.SafeTextView) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (com.app.alescore.widget.SafeTextView) bindings[42]
            , (com.app.alescore.widget.YCLineProgress) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.app.alescore.widget.SafeTextView) bindings[43]
            , (com.app.alescore.widget.SafeTextView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[51]
            , (com.app.alescore.widget.SafeTextView) bindings[52]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.app.alescore.widget.SafeTextView) bindings[39]
            , (com.app.alescore.widget.SafeTextView) bindings[40]
            , (android.widget.ImageView) bindings[18]
            , (com.app.alescore.widget.SafeTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[37]
            , (com.app.alescore.widget.SafeTextView) bindings[38]
            , (com.app.alescore.widget.SafeTextView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[49]
            , (com.app.alescore.widget.SafeTextView) bindings[50]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the marker tags that mapBindings used to locate these two views, leaving their
        // tags free.
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view so later bind calls on the same view can find it.
        setRootTag(root);
        // Schedules the first rebind; without it the flags stay at -1 but no rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The monitor keeps this write from interleaving with the read in hasPendingBindings or
        // the reset in executeBindings.
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, and it means the whole layout needs
                // a rebind.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings rather than binding on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports success; no value is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change can
        // trigger a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags. No view values are bound from data, so the views keep
            // whatever the screen code sets on them.
            mDirtyFlags = 0;
        }
    }
}
