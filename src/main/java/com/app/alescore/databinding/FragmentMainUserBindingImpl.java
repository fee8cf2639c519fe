/*
 * Binds the views of the layout behind FragmentMainUserBinding to that class's fields, and tracks
 * whether a rebind is pending. The static table gives 46 view ids the slots 1 to 46. The public
 * constructor passes that table to mapBindings, which returns a 47-slot array with the root
 * ConstraintLayout in slot 0. The private constructor then casts each slot into the superclass
 * constructor. After construction, invalidateAll, hasPendingBindings and executeBindings share the
 * single mDirtyFlags value under the object's lock: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FragmentMainUserBindingImpl extends FragmentMainUserBinding  {

    /**
     * Set to null in the static block, so mapBindings gets no included-layout information.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are R.id view ids and values are slots in the bindings array. Slot 0 is left out
        // because it holds the root view. The values run from 1 to 46 with no gaps or repeats,
        // which is what makes 47 the right array size in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userTopView, 1);
        sViewsWithIds.put(R.id.userLogo, 2);
        sViewsWithIds.put(R.id.messageIv, 3);
        sViewsWithIds.put(R.id.messageRedPoint, 4);
        sViewsWithIds.put(R.id.loginTv, 5);
        sViewsWithIds.put(R.id.userNick, 6);
        sViewsWithIds.put(R.id.levelTv, 7);
        sViewsWithIds.put(R.id.editIv, 8);
        sViewsWithIds.put(R.id.registerDays, 9);
        sViewsWithIds.put(R.id.muteStatus, 10);
        sViewsWithIds.put(R.id.levelHintIv, 11);
        sViewsWithIds.put(R.id.vip_explore, 12);
        sViewsWithIds.put(R.id.imageView4, 13);
        sViewsWithIds.put(R.id.safeTextView, 14);
        sViewsWithIds.put(R.id.vip_subscribe, 15);
        sViewsWithIds.put(R.id.vipTv, 16);
        sViewsWithIds.put(R.id.vip_next_iv, 17);
        sViewsWithIds.put(R.id.coinView, 18);
        sViewsWithIds.put(R.id.coinIv, 19);
        sViewsWithIds.put(R.id.coinTv, 20);
        sViewsWithIds.put(R.id.coinDescTv, 21);
        sViewsWithIds.put(R.id.recharge, 22);
        sViewsWithIds.put(R.id.rechargeTv, 23);
        sViewsWithIds.put(R.id.recharge_next_iv, 24);
        // refreshLayout takes slot 25, which the private constructor casts to SwipeRefreshLayout.
        // Renumbering a slot here needs the same change in the cast that reads it.
        sViewsWithIds.put(R.id.refreshLayout, 25);
        sViewsWithIds.put(R.id.expertHome, 26);
        sViewsWithIds.put(R.id.barHome, 27);
        sViewsWithIds.put(R.id.barHomeMsg, 28);
        sViewsWithIds.put(R.id.bannerLayout, 29);
        sViewsWithIds.put(R.id.bannerViewPager, 30);
        sViewsWithIds.put(R.id.viewPagerIndicator, 31);
        sViewsWithIds.put(R.id.myFollow, 32);
        sViewsWithIds.put(R.id.myOrder, 33);
        sViewsWithIds.put(R.id.barRecord, 34);
        sViewsWithIds.put(R.id.barRcordLiveIv, 35);
        sViewsWithIds.put(R.id.myPackage, 36);
        sViewsWithIds.put(R.id.packageRedPoint, 37);
        sViewsWithIds.put(R.id.myModel, 38);
        sViewsWithIds.put(R.id.modelRedPoint, 39);
        sViewsWithIds.put(R.id.myCoupon, 40);
        sViewsWithIds.put(R.id.couponCountTv, 41);
        sViewsWithIds.put(R.id.couponRedPoint, 42);
        sViewsWithIds.put(R.id.onlineService, 43);
        sViewsWithIds.put(R.id.shareApp, 44);
        sViewsWithIds.put(R.id.feedback, 45);
        sViewsWithIds.put(R.id.setting, 46);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Used when the root view is already inflated. mapBindings walks root and returns 47 entries
     * (46 mapped ids plus the root at index 0), which the private constructor unpacks.
     */
    public FragmentMainUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private FragmentMainUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, which
        // matches onFieldChange returning false. Each argument is the view at the slot given in
        // sViewsWithIds. For example, bindings[29] is the bannerLayout view cast to
        // ConstraintLayout; a view of another type in that slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.viewpager.widget.ViewPager) bindings[30]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (com.app.alescore.widget.SafeTextView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (com.app.alescore.widget.SafeTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.app.alescore.widget.SafeTextView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (com.app.alescore.widget.SafeTextView) bindings[23]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[25]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[44]
            , (com.app.alescore.widget.VipUserLogo) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.lwj.widget.viewpagerindicator.ViewPagerIndicator) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            );
        // Slot 0 is the root view itself and has no entry in sViewsWithIds.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain view tag after mapping. setRootTag then attaches this binding to
        // the root separately, so the view can be mapped back to it later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every field is assigned before the first rebind is requested. It replaces
        // the all-ones initial value of mDirtyFlags, set by the field initializer after super
        // returns, with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings clearing the same
        // field.
        synchronized(this) {
                // Any nonzero value means bindings are pending; after construction, 1 is the only
                // nonzero value ever written.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it asks ViewDataBinding to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero covers both the initial all-ones value and the 1 from invalidateAll. It
            // reads 0 only after executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId and ignores the value; nothing is stored and no
        // rebind is requested.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field changes are handled.
        return false;
    }

    /**
     * There are no expressions to evaluate, so a rebind only clears the flags, and the views keep
     * whatever state fragment code gave them.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
