/*
 * Connects the views of one inflated layout to the typed references that the superclass
 * ActFbMatchInfoBinding exposes. A static table gives each view id a slot in an array. The public
 * constructor has mapBindings fill a 66-slot array by walking the view tree, and the private
 * constructor casts each slot and passes it to the superclass in that class's parameter order. The
 * layout has no variables or observable fields, so the binding cycle only tracks state:
 * invalidateAll sets a dirty bit and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

/**
 * Keeps only the root view and a dirty mask itself; every child view reference lives in the
 * superclass fields filled by the private constructor.
 */
public class ActFbMatchInfoBindingImpl extends ActFbMatchInfoBinding {

    /**
     * Null because mapBindings is told there are no included layouts needing their own binding
     * objects for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its slot in the bindings array. Slots run from 1 through 65 with no gaps,
     * and slot 0 is left for the layout root, which is not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.appBarLayout gets slot 1, and the private constructor later casts
        // bindings[1] to AppBarLayout and passes it on.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.headContent, 2);
        sViewsWithIds.put(R.id.titleViewSpace, 3);
        sViewsWithIds.put(R.id.bgLeagueInfo, 4);
        sViewsWithIds.put(R.id.scoreView, 5);
        sViewsWithIds.put(R.id.scoreTextTopView, 6);
        sViewsWithIds.put(R.id.scoreTextTop, 7);
        sViewsWithIds.put(R.id.timeAnim, 8);
        sViewsWithIds.put(R.id.homeScore, 9);
        sViewsWithIds.put(R.id.heng, 10);
        sViewsWithIds.put(R.id.awayScore, 11);
        sViewsWithIds.put(R.id.bf, 12);
        sViewsWithIds.put(R.id.homeLogo, 13);
        sViewsWithIds.put(R.id.homeRankHead, 14);
        sViewsWithIds.put(R.id.homeTeamCollectIv, 15);
        sViewsWithIds.put(R.id.homeName, 16);
        sViewsWithIds.put(R.id.homeNearResult, 17);
        sViewsWithIds.put(R.id.homeR1, 18);
        sViewsWithIds.put(R.id.homeR2, 19);
        sViewsWithIds.put(R.id.homeR3, 20);
        sViewsWithIds.put(R.id.homeR4, 21);
        sViewsWithIds.put(R.id.homeR5, 22);
        sViewsWithIds.put(R.id.awayLogo, 23);
        sViewsWithIds.put(R.id.awayRankHead, 24);
        sViewsWithIds.put(R.id.awayTeamCollectIv, 25);
        sViewsWithIds.put(R.id.awayName, 26);
        sViewsWithIds.put(R.id.awayNearResult, 27);
        sViewsWithIds.put(R.id.awayR1, 28);
        sViewsWithIds.put(R.id.awayR2, 29);
        sViewsWithIds.put(R.id.awayR3, 30);
        sViewsWithIds.put(R.id.awayR4, 31);
        sViewsWithIds.put(R.id.awayR5, 32);
        sViewsWithIds.put(R.id.scoreTextBottom, 33);
        sViewsWithIds.put(R.id.resView, 34);
        sViewsWithIds.put(R.id.videoView, 35);
        sViewsWithIds.put(R.id.resLine, 36);
        sViewsWithIds.put(R.id.animView, 37);
        sViewsWithIds.put(R.id.toolbar, 38);
        sViewsWithIds.put(R.id.titleArea, 39);
        sViewsWithIds.put(R.id.titleView, 40);
        sViewsWithIds.put(R.id.backIv, 41);
        sViewsWithIds.put(R.id.leagueNameView, 42);
        sViewsWithIds.put(R.id.leagueName, 43);
        sViewsWithIds.put(R.id.leagueNameIv, 44);
        sViewsWithIds.put(R.id.collectIv, 45);
        sViewsWithIds.put(R.id.shareIv, 46);
        sViewsWithIds.put(R.id.titleScoreView, 47);
        sViewsWithIds.put(R.id.homeLogoTitle, 48);
        sViewsWithIds.put(R.id.scoreTitle, 49);
        sViewsWithIds.put(R.id.awayLogoTitle, 50);
        sViewsWithIds.put(R.id.matchStatusTitleTop, 51);
        sViewsWithIds.put(R.id.matchStatusTitle, 52);
        sViewsWithIds.put(R.id.timeAnimTitle, 53);
        sViewsWithIds.put(R.id.videoLayout, 54);
        sViewsWithIds.put(R.id.videoTopSpace, 55);
        sViewsWithIds.put(R.id.player, 56);
        sViewsWithIds.put(R.id.playerAnim, 57);
        sViewsWithIds.put(R.id.guangGaoIv, 58);
        sViewsWithIds.put(R.id.adPlayer, 59);
        sViewsWithIds.put(R.id.countDownTv, 60);
        sViewsWithIds.put(R.id.xTabLayout, 61);
        sViewsWithIds.put(R.id.viewPager, 62);
        sViewsWithIds.put(R.id.bottomTabView, 63);
        sViewsWithIds.put(R.id.bottomRecycler, 64);
        // The highest slot is 65, so the public constructor asks mapBindings for 66 entries: slot
        // 0 plus these 65. A new view needs a new slot here and a larger array size.
        sViewsWithIds.put(R.id.bottomMenuIv, 65);
    }
    /**
     * The layout root, taken from slot 0. It is held so its tag can be cleared once mapping is
     * done.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Entry point for a root view that is already inflated. It builds the slot array first and
     * then hands it to the private constructor.
     */
    public ActFbMatchInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each view whose id appears in
        // sViewsWithIds at the mapped index, so the view with id awayLogo lands in bindings[23].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }

    private ActFbMatchInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parameter order of ActFbMatchInfoBinding's constructor, which
        // is sorted by view name rather than by slot: adPlayer (slot 59) comes first and
        // xTabLayout (slot 61) last. The leading 0 tells the base class that no fields are
        // observed. Each cast must match the real view class in the layout, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
                , (com.app.alescore.widget.AdVideoPlayer) bindings[59]
                , (android.widget.LinearLayout) bindings[37]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[50]
                , (com.app.alescore.widget.SafeTextView) bindings[26]
                , (android.widget.LinearLayout) bindings[27]
                , (com.app.alescore.widget.MatchResultView) bindings[28]
                , (com.app.alescore.widget.MatchResultView) bindings[29]
                , (com.app.alescore.widget.MatchResultView) bindings[30]
                , (com.app.alescore.widget.MatchResultView) bindings[31]
                , (com.app.alescore.widget.MatchResultView) bindings[32]
                , (com.app.alescore.widget.SafeTextView) bindings[24]
                , (com.app.alescore.widget.SafeTextView) bindings[11]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[41]
                , (com.app.alescore.widget.SafeTextView) bindings[12]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[65]
                , (androidx.recyclerview.widget.RecyclerView) bindings[64]
                , (android.widget.LinearLayout) bindings[63]
                , (android.widget.ImageView) bindings[45]
                , (com.app.alescore.widget.SafeTextView) bindings[60]
                , (android.widget.ImageView) bindings[58]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.app.alescore.widget.SafeTextView) bindings[10]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[48]
                , (com.app.alescore.widget.SafeTextView) bindings[16]
                , (android.widget.LinearLayout) bindings[17]
                , (com.app.alescore.widget.MatchResultView) bindings[18]
                , (com.app.alescore.widget.MatchResultView) bindings[19]
                , (com.app.alescore.widget.MatchResultView) bindings[20]
                , (com.app.alescore.widget.MatchResultView) bindings[21]
                , (com.app.alescore.widget.MatchResultView) bindings[22]
                , (com.app.alescore.widget.SafeTextView) bindings[14]
                , (com.app.alescore.widget.SafeTextView) bindings[9]
                , (android.widget.ImageView) bindings[15]
                , (com.app.alescore.widget.SafeTextView) bindings[43]
                , (android.widget.ImageView) bindings[44]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (com.app.alescore.widget.SafeTextView) bindings[52]
                , (com.app.alescore.widget.SafeTextView) bindings[51]
                , (com.app.alescore.widget.MatchVideoPlayer) bindings[56]
                , (com.app.alescore.widget.MatchAnimPlayer) bindings[57]
                , (android.view.View) bindings[36]
                , (android.widget.LinearLayout) bindings[34]
                , (com.app.alescore.widget.SafeTextView) bindings[33]
                , (com.app.alescore.widget.SafeTextView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (com.app.alescore.widget.SafeTextView) bindings[49]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.ImageView) bindings[46]
                , (com.app.alescore.widget.SafeTextView) bindings[8]
                , (com.app.alescore.widget.SafeTextView) bindings[53]
                , (android.widget.FrameLayout) bindings[39]
                , (android.widget.FrameLayout) bindings[47]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
                , (android.view.View) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[38]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
                , (android.view.View) bindings[55]
                , (android.widget.LinearLayout) bindings[35]
                , (androidx.viewpager.widget.ViewPager) bindings[62]
                , (com.angcyo.tablayout.DslTabLayout) bindings[61]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so the root view keeps no
        // leftover binding tag.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, which lets the library return this same object
        // when later asked for the binding of that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the read in hasPendingBindings and the clear
        // in executeBindings. Setting exactly 1 replaces the all-ones starting value with the one
        // bit this binding uses.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock. The base class schedules executeBindings to run later instead
        // of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, because the mask starts
        // with all bits set and invalidateAll sets bit 0.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id gets true back and the value is dropped. Nothing is stored and no
        // rebind is requested.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Only clears the mask. With no variables or expressions there are no view properties to
        // write, so a pass just marks the binding as up to date.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notice can make this binding dirty, so this always
        // returns false.
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
