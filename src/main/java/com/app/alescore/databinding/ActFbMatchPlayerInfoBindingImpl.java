/*
 * Binds the match player-info screen. A static table pairs 61 view ids with slots 1 to 61 of a
 * 62-entry array, and the base ViewDataBinding walks the inflated tree to fill that array. The
 * private constructor then casts each slot to its widget type and passes the views to the parent
 * class in parameter order. No variables are stored and no fields are observed, so the only state
 * is one dirty bit: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. Outside callers reach the private constructor only through the
 * public one, which builds the array first.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ActFbMatchPlayerInfoBindingImpl extends ActFbMatchPlayerInfoBinding {
    
    /**
     * No included layouts, so mapBindings creates no child bindings for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not in this table and holds
     * the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices the private constructor reads: mainView goes to
        // slot 1, and bindings[1] is the ConstraintLayout argument right after the root's
        // bindings[0].
        sViewsWithIds.put(R.id.mainView, 1);
        sViewsWithIds.put(R.id.playerTopView, 2);
        sViewsWithIds.put(R.id.closeView, 3);
        sViewsWithIds.put(R.id.closeIv, 4);
        sViewsWithIds.put(R.id.playerInfoView, 5);
        sViewsWithIds.put(R.id.playerLogoView, 6);
        sViewsWithIds.put(R.id.logoBg, 7);
        sViewsWithIds.put(R.id.logoTopOffset, 8);
        sViewsWithIds.put(R.id.playerLogo, 9);
        sViewsWithIds.put(R.id.teamLogo, 10);
        sViewsWithIds.put(R.id.collectIv, 11);
        sViewsWithIds.put(R.id.playerName, 12);
        sViewsWithIds.put(R.id.teamName, 13);
        sViewsWithIds.put(R.id.positionTv, 14);
        sViewsWithIds.put(R.id.countryLogo, 15);
        sViewsWithIds.put(R.id.playerAge, 16);
        sViewsWithIds.put(R.id.countryName, 17);
        sViewsWithIds.put(R.id.birthday, 18);
        sViewsWithIds.put(R.id.refreshLayout, 19);
        sViewsWithIds.put(R.id.contentLayout, 20);
        sViewsWithIds.put(R.id.shareView, 21);
        sViewsWithIds.put(R.id.dataView, 22);
        sViewsWithIds.put(R.id.playerPoint, 23);
        sViewsWithIds.put(R.id.playerPointTv, 24);
        sViewsWithIds.put(R.id.shouFaTv, 25);
        sViewsWithIds.put(R.id.joinTimeTv, 26);
        sViewsWithIds.put(R.id.jinQiuDianQiu, 27);
        sViewsWithIds.put(R.id.sheMen, 28);
        sViewsWithIds.put(R.id.sheZheng, 29);
        sViewsWithIds.put(R.id.zhuGong, 30);
        sViewsWithIds.put(R.id.chengGongChuanQiu, 31);
        sViewsWithIds.put(R.id.guanJianChuanQiu, 32);
        sViewsWithIds.put(R.id.qiangDuan, 33);
        sViewsWithIds.put(R.id.lanJie, 34);
        sViewsWithIds.put(R.id.fengDu, 35);
        sViewsWithIds.put(R.id.jieWei, 36);
        sViewsWithIds.put(R.id.chengGongGuoRen, 37);
        sViewsWithIds.put(R.id.chengGong1v1, 38);
        sViewsWithIds.put(R.id.shiWu, 39);
        sViewsWithIds.put(R.id.fanGui, 40);
        sViewsWithIds.put(R.id.huangPai, 41);
        sViewsWithIds.put(R.id.hongPai, 42);
        sViewsWithIds.put(R.id.shadowIv, 43);
        sViewsWithIds.put(R.id.bottomView, 44);
        sViewsWithIds.put(R.id.closeTv, 45);
        sViewsWithIds.put(R.id.playerInfo, 46);
        sViewsWithIds.put(R.id.headContentHide, 47);
        sViewsWithIds.put(R.id.leagueNameHide, 48);
        sViewsWithIds.put(R.id.scoreViewHide, 49);
        sViewsWithIds.put(R.id.scoreTopHide, 50);
        sViewsWithIds.put(R.id.scoreTextTopHide, 51);
        sViewsWithIds.put(R.id.timeAnimHide, 52);
        sViewsWithIds.put(R.id.homeScoreHide, 53);
        sViewsWithIds.put(R.id.hengHide, 54);
        sViewsWithIds.put(R.id.awayScoreHide, 55);
        sViewsWithIds.put(R.id.bfHide, 56);
        sViewsWithIds.put(R.id.homeLogoHide, 57);
        sViewsWithIds.put(R.id.homeNameHide, 58);
        sViewsWithIds.put(R.id.awayLogoHide, 59);
        sViewsWithIds.put(R.id.awayNameHide, 60);
        sViewsWithIds.put(R.id.scoreTextBottomHide, 61);
    }

    /**
     * The 62 given to mapBindings is the array length and must stay one more than the highest slot
     * in the table, 61 for scoreTextBottomHide, since index 0 also needs room for the root.
     */
    public ActFbMatchPlayerInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array filled by mapBindings and casts each slot to the type its parameter
     * expects. For example, R.id.birthday maps to 18, so bindings[18] becomes the fifth argument,
     * a SafeTextView. A cast that does not match the inflated view throws ClassCastException
     * during binding.
     */
    private ActFbMatchPlayerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; nothing is registered for change events,
        // and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[59]
            , (com.app.alescore.widget.SafeTextView) bindings[60]
            , (com.app.alescore.widget.SafeTextView) bindings[55]
            , (com.app.alescore.widget.SafeTextView) bindings[56]
            , (com.app.alescore.widget.SafeTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[44]
            , (com.app.alescore.widget.SafeTextView) bindings[38]
            , (com.app.alescore.widget.SafeTextView) bindings[31]
            , (com.app.alescore.widget.SafeTextView) bindings[37]
            , (android.widget.ImageView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[45]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (com.app.alescore.widget.SafeTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (com.app.alescore.widget.SafeTextView) bindings[40]
            , (com.app.alescore.widget.SafeTextView) bindings[35]
            , (com.app.alescore.widget.SafeTextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (com.app.alescore.widget.SafeTextView) bindings[54]
            , (android.widget.ImageView) bindings[57]
            , (com.app.alescore.widget.SafeTextView) bindings[58]
            , (com.app.alescore.widget.SafeTextView) bindings[53]
            , (com.app.alescore.widget.SafeTextView) bindings[42]
            , (com.app.alescore.widget.SafeTextView) bindings[41]
            , (com.app.alescore.widget.SafeTextView) bindings[36]
            , (com.app.alescore.widget.SafeTextView) bindings[27]
            , (com.app.alescore.widget.SafeTextView) bindings[26]
            , (com.app.alescore.widget.SafeTextView) bindings[34]
            , (com.app.alescore.widget.SafeTextView) bindings[48]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            , (com.app.alescore.widget.SafeTextView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (com.app.alescore.widget.SafeTextView) bindings[24]
            , (android.widget.LinearLayout) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            , (com.app.alescore.widget.SafeTextView) bindings[33]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[19]
            , (com.app.alescore.widget.SafeTextView) bindings[61]
            , (com.app.alescore.widget.SafeTextView) bindings[51]
            , (android.widget.LinearLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[21]
            , (com.app.alescore.widget.SafeTextView) bindings[28]
            , (com.app.alescore.widget.SafeTextView) bindings[29]
            , (com.app.alescore.widget.SafeTextView) bindings[39]
            , (com.app.alescore.widget.SafeTextView) bindings[25]
            , (android.widget.ImageView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (com.app.alescore.widget.SafeTextView) bindings[52]
            , (com.app.alescore.widget.SafeTextView) bindings[30]
            );
        // Clears the tag that mapBindings used to locate this view, so the binding marker does not
        // remain on it.
        this.mainBackground.setTag(null);
        // Records this binding on the root so it can be looked up from the view later, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        // Starts with the dirty bit set, so one binding pass is scheduled right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens while holding this lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from an invalidateAll until the next executeBindings resets the flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored; every id and value is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a pass only resets the flags, which is what makes
     * hasPendingBindings return false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
