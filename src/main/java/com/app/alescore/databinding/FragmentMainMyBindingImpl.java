/*
 * Binds a layout's views to typed fields. A static table assigns 94 view ids to slots 1 to 94. The
 * constructor has mapBindings walk the inflated tree into a 95-slot array, then casts each slot
 * and passes it to the superclass constructor in that constructor's parameter order. The root
 * ConstraintLayout sits in slot 0 and is kept privately. There are no variables or observable
 * fields, so rebinding only tracks a dirty flag: invalidateAll sets it, hasPendingBindings reports
 * it, and executeBindings clears it without touching any view.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FragmentMainMyBindingImpl extends FragmentMainMyBinding {

    /**
     * Null tells mapBindings there are no included layouts to bind separately, so every slot in
     * the array holds a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. The slot numbers, not
     * the id values, decide where each view lands, and the constructor reads the slots back by
     * these same numbers.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Numbering starts at 1 because slot 0 holds the root view, which the constructor reads as
        // mboundView0.
        sViewsWithIds.put(R.id.userTopView, 1);
        sViewsWithIds.put(R.id.userLogo, 2);
        sViewsWithIds.put(R.id.messageIv, 3);
        sViewsWithIds.put(R.id.messageRedPoint, 4);
        sViewsWithIds.put(R.id.loginTv, 5);
        sViewsWithIds.put(R.id.userNick, 6);
        sViewsWithIds.put(R.id.editIv, 7);
        sViewsWithIds.put(R.id.levelTv, 8);
        sViewsWithIds.put(R.id.registerDays, 9);
        sViewsWithIds.put(R.id.muteStatus, 10);
        sViewsWithIds.put(R.id.levelHintIv, 11);
        sViewsWithIds.put(R.id.vip_explore, 12);
        sViewsWithIds.put(R.id.vip_explore_label, 13);
        sViewsWithIds.put(R.id.safeTextView, 14);
        sViewsWithIds.put(R.id.vip_subscribe, 15);
        sViewsWithIds.put(R.id.vipTv, 16);
        sViewsWithIds.put(R.id.vip_next_iv, 17);
        sViewsWithIds.put(R.id.coinView, 18);
        sViewsWithIds.put(R.id.coins_label, 19);
        sViewsWithIds.put(R.id.coinTv, 20);
        sViewsWithIds.put(R.id.recharge, 21);
        sViewsWithIds.put(R.id.rechargeTv, 22);
        sViewsWithIds.put(R.id.coins_next_iv, 23);
        sViewsWithIds.put(R.id.refreshLayout, 24);
        sViewsWithIds.put(R.id.bannerLayout, 25);
        sViewsWithIds.put(R.id.bannerViewPager, 26);
        sViewsWithIds.put(R.id.viewPagerIndicator, 27);
        sViewsWithIds.put(R.id.expertHome, 28);
        sViewsWithIds.put(R.id.barHome, 29);
        sViewsWithIds.put(R.id.barHomeMsg, 30);
        sViewsWithIds.put(R.id.myExpert, 31);
        sViewsWithIds.put(R.id.myExpertIv, 32);
        sViewsWithIds.put(R.id.myExpertTv, 33);
        sViewsWithIds.put(R.id.myLeague, 34);
        sViewsWithIds.put(R.id.myLeagueIv, 35);
        sViewsWithIds.put(R.id.myLeagueTv, 36);
        sViewsWithIds.put(R.id.myTeam, 37);
        sViewsWithIds.put(R.id.myTeamIv, 38);
        sViewsWithIds.put(R.id.myTeamTv, 39);
        sViewsWithIds.put(R.id.myPlayer, 40);
        sViewsWithIds.put(R.id.myPlayerIv, 41);
        sViewsWithIds.put(R.id.myPlayerTv, 42);
        sViewsWithIds.put(R.id.myOrder, 43);
        sViewsWithIds.put(R.id.myOrderIv, 44);
        sViewsWithIds.put(R.id.myOrderTv, 45);
        sViewsWithIds.put(R.id.myPackage, 46);
        sViewsWithIds.put(R.id.myPackageIv, 47);
        sViewsWithIds.put(R.id.packageRedPoint, 48);
        sViewsWithIds.put(R.id.myPackageTv, 49);
        sViewsWithIds.put(R.id.myModel, 50);
        sViewsWithIds.put(R.id.myModelIv, 51);
        sViewsWithIds.put(R.id.modelRedPoint, 52);
        sViewsWithIds.put(R.id.myModelTv, 53);
        sViewsWithIds.put(R.id.barRecord, 54);
        sViewsWithIds.put(R.id.barRecordIv, 55);
        sViewsWithIds.put(R.id.barRcordLiveIv, 56);
        sViewsWithIds.put(R.id.barRecordTv, 57);
        sViewsWithIds.put(R.id.winPlan, 58);
        sViewsWithIds.put(R.id.winPlanIv, 59);
        sViewsWithIds.put(R.id.winPlanFlag, 60);
        sViewsWithIds.put(R.id.winPlanTv, 61);
        sViewsWithIds.put(R.id.myCoupon, 62);
        sViewsWithIds.put(R.id.myCouponIv, 63);
        sViewsWithIds.put(R.id.couponRedPoint, 64);
        sViewsWithIds.put(R.id.myCouponTv, 65);
        sViewsWithIds.put(R.id.matchSetting, 66);
        sViewsWithIds.put(R.id.matchSettingIv, 67);
        sViewsWithIds.put(R.id.matchSettingTv, 68);
        sViewsWithIds.put(R.id.noticeSetting, 69);
        sViewsWithIds.put(R.id.noticeSettingIv, 70);
        sViewsWithIds.put(R.id.noticeSettingTv, 71);
        sViewsWithIds.put(R.id.userInfo, 72);
        sViewsWithIds.put(R.id.userInfoIv, 73);
        sViewsWithIds.put(R.id.userInfoTv, 74);
        sViewsWithIds.put(R.id.accountSafe, 75);
        sViewsWithIds.put(R.id.accountSafeIv, 76);
        sViewsWithIds.put(R.id.accountSafeTv, 77);
        sViewsWithIds.put(R.id.shareApp, 78);
        sViewsWithIds.put(R.id.shareAppIv, 79);
        sViewsWithIds.put(R.id.shareAppTv, 80);
        sViewsWithIds.put(R.id.feedback, 81);
        sViewsWithIds.put(R.id.feedbackIv, 82);
        sViewsWithIds.put(R.id.feedbackTv, 83);
        sViewsWithIds.put(R.id.onlineService, 84);
        sViewsWithIds.put(R.id.onlineServiceIv, 85);
        sViewsWithIds.put(R.id.onlineServiceTv, 86);
        sViewsWithIds.put(R.id.setting, 87);
        sViewsWithIds.put(R.id.settingIv, 88);
        sViewsWithIds.put(R.id.settingTv, 89);
        sViewsWithIds.put(R.id.clAd, 90);
        sViewsWithIds.put(R.id.ivAd, 91);
        sViewsWithIds.put(R.id.tvAd, 92);
        sViewsWithIds.put(R.id.weChat, 93);
        // The highest slot is 94, so with slot 0 the array needs 95 entries, which is the count
        // passed to mapBindings. Adding a view needs a new slot here, a larger count and a
        // matching cast in the constructor.
        sViewsWithIds.put(R.id.weChatTv, 94);
    }
    /**
     * Used only inside the constructor, where its tag is cleared; the superclass has no public
     * field for it.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Walks root's view tree once with mapBindings to get the 95-slot array, then hands that array
     * to the private constructor so the tree is not searched again for each view.
     */
    public FragmentMainMyBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 95, sIncludes, sViewsWithIds));
    }
    private FragmentMainMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order, so
        // each one picks its view by the slot from sViewsWithIds; the first argument takes
        // bindings[75], the slot assigned to R.id.accountSafe. Each cast must match that view's
        // class, or a ClassCastException is thrown while the binding is built. The 0 means the
        // binding watches no observable fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.TextView) bindings[77]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.viewpager.widget.ViewPager) bindings[26]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.TextView) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[90]
            , (com.app.alescore.widget.SafeTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.app.alescore.widget.SafeTextView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[81]
            , (android.widget.ImageView) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.TextView) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.TextView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[84]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.TextView) bindings[86]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[21]
            , (com.app.alescore.widget.SafeTextView) bindings[22]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[24]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[87]
            , (android.widget.ImageView) bindings[88]
            , (android.widget.TextView) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[78]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[92]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (com.app.alescore.widget.VipUserLogo) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.lwj.widget.viewpagerindicator.ViewPagerIndicator) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.TextView) bindings[94]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.TextView) bindings[61]
            );
        // No id in the table maps to slot 0; mapBindings puts the root there, and it is cast here
        // as a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it, leaving setRootTag free to attach
        // this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so hasPendingBindings returns
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Both the writes and the read of mDirtyFlags lock this instance, so a set here and a
        // clear in executeBindings cannot interleave.
        synchronized(this) {
                // Bit 0 is the only flag used; with no variables, that one bit stands for the
                // whole binding.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Reports success for every id without storing the value, since this class has no variable
        // field to receive it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count of 0 passed to the superclass means no observable is
        // registered, so no change can call for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag and touches no view, so running the bindings has no visible effect.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones. The constructor's invalidateAll replaces that with 1 before the binding
     * is returned, and both values mean a rebind is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
