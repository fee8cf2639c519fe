/*
 * Implements the details binding by locating every view of the layout once, at construction, and
 * storing each one in the parent's final fields. A static table maps view ids to slots in the
 * array that mapBindings fills, and the private constructor casts that array slot by slot into the
 * superclass fields. The layout binds no expressions, so only the dirty-flag cycle remains.
 * Construction calls invalidateAll, which marks the binding dirty and requests a rebind, and
 * executeBindings later clears the flag without touching any view.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ActivityExploreProDetailsBindingImpl extends ActivityExploreProDetailsBinding {

    /**
     * Null because sIncludes is never given any entries, so mapBindings has no included layouts to
     * bind separately.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is absent because mapBindings
     * puts the layout root there.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Example: R.id.backIv maps to 3, so bindings[3] becomes backIv, the first view argument
        // of the super constructor. Slots run from 1 to 49 without gaps, and together with slot 0
        // they account for the 50 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusView, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.backIv, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(cn.jy.ad.sdk.R.id.scrollView, 5);
        sViewsWithIds.put(R.id.userLogo, 6);
        sViewsWithIds.put(R.id.userName, 7);
        sViewsWithIds.put(R.id.proTime, 8);
        sViewsWithIds.put(R.id.lookCountTv, 9);
        sViewsWithIds.put(R.id.winningStreakTag, 10);
        sViewsWithIds.put(R.id.winType, 11);
        sViewsWithIds.put(R.id.collect, 12);
        sViewsWithIds.put(R.id.titleUser, 13);
        sViewsWithIds.put(R.id.prefaceTv, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
        sViewsWithIds.put(R.id.r14WinIv, 16);
        sViewsWithIds.put(R.id.bannerLayout, 17);
        sViewsWithIds.put(R.id.bannerCard, 18);
        sViewsWithIds.put(R.id.bannerImage, 19);
        sViewsWithIds.put(R.id.htmlText, 20);
        sViewsWithIds.put(R.id.htmlTextHint, 21);
        sViewsWithIds.put(R.id.native_ad_container, 22);
        sViewsWithIds.put(R.id.lookTj, 23);
        sViewsWithIds.put(R.id.lockContent, 24);
        sViewsWithIds.put(R.id.lookLayout, 25);
        sViewsWithIds.put(R.id.look, 26);
        sViewsWithIds.put(R.id.fuFeiHint, 27);
        sViewsWithIds.put(R.id.matchStartView, 28);
        sViewsWithIds.put(R.id.matchStartTv, 29);
        sViewsWithIds.put(R.id.packageView, 30);
        sViewsWithIds.put(R.id.packageLabel, 31);
        sViewsWithIds.put(R.id.packageTv, 32);
        sViewsWithIds.put(R.id.couponView, 33);
        sViewsWithIds.put(R.id.couponTv, 34);
        sViewsWithIds.put(R.id.collectView, 35);
        sViewsWithIds.put(R.id.collectSwitch, 36);
        sViewsWithIds.put(R.id.vipFreeHintView, 37);
        sViewsWithIds.put(R.id.vipFreeHintIv, 38);
        sViewsWithIds.put(R.id.vipFreeHintLabel, 39);
        sViewsWithIds.put(R.id.vipFreeHintDesc, 40);
        sViewsWithIds.put(R.id.vipFreeHintBut, 41);
        sViewsWithIds.put(R.id.vipFreeHintStatus, 42);
        sViewsWithIds.put(R.id.vipPayHint, 43);
        sViewsWithIds.put(R.id.bottomLayout, 44);
        sViewsWithIds.put(R.id.priceTv, 45);
        sViewsWithIds.put(R.id.priceTv2, 46);
        sViewsWithIds.put(R.id.unlockBut, 47);
        sViewsWithIds.put(R.id.priceDesc, 48);
        sViewsWithIds.put(R.id.onlineService, 49);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Public entry point: walks root once to collect all the views into the array, then hands it
     * to the private constructor.
     */
    public ActivityExploreProDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 is the largest slot in sViewsWithIds plus one, so every slot fits in the array that
        // mapBindings returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array and casts each slot to the type its field expects. If a view's
     * class in the layout differs from its cast, construction fails here with ClassCastException.
     */
    private ActivityExploreProDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the binding observes no Observable objects, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (com.app.alescore.widget.SafeTextView) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (com.app.alescore.widget.SafeTextView) bindings[27]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.app.alescore.widget.SafeTextView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[49]
            , (com.app.alescore.widget.SafeTextView) bindings[31]
            , (com.app.alescore.widget.SafeTextView) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            , (com.app.alescore.widget.SafeTextView) bindings[48]
            , (com.app.alescore.widget.SafeTextView) bindings[45]
            , (com.app.alescore.widget.SafeTextView) bindings[46]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.view.View) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[47]
            , (android.widget.ImageView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[41]
            , (com.app.alescore.widget.SafeTextView) bindings[40]
            , (android.widget.ImageView) bindings[38]
            , (com.app.alescore.widget.SafeTextView) bindings[39]
            , (com.app.alescore.widget.SafeTextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (com.app.alescore.widget.SafeTextView) bindings[43]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            );
        // Slot 0 holds the root LinearLayout, which has no public field, so the binding keeps it
        // privately.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root to place it in slot 0.
        this.mboundView0.setTag(null);
        // Links this binding to root so that it can be looked up from the view later, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        // Runs last, once every field is set, so the rebind it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes happen under the lock on this, the same lock that hasPendingBindings and
        // executeBindings take.
        synchronized(this) {
                // 0x1 is the only bit this binding sets; it replaces the all-ones start value, so
                // hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending: true right after construction or invalidateAll, and
            // false once executeBindings has reset the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reacts to field changes, because the constructor registered zero local fields to
        // observe.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags and updates no view, so any view content comes from code that uses
        // the public fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
