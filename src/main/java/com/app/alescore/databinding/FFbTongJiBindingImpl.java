/*
 * Concrete binding for f_fb_tong_ji that finds every view once and hands it to the parent's final
 * fields. A static table gives each view id a slot index; the public constructor calls mapBindings
 * to walk the inflated tree into an array of 45 slots, and the private constructor casts each slot
 * into the parent constructor's fixed parameter order. The layout has no variables and no observed
 * fields, so the dirty-flag methods only track whether a rebind is pending, and executeBindings
 * only clears that flag.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class FFbTongJiBindingImpl extends FFbTongJiBinding {

    /**
     * No include tags in this layout, so there are no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root refreshLayout, which needs no entry; the 44 ids here take slots 1 to
        // 44, giving 45 slots in all, the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.quanChang, 2);
        sViewsWithIds.put(R.id.shangBanChang, 3);
        sViewsWithIds.put(R.id.xiaBanChang, 4);
        sViewsWithIds.put(R.id.homeKongQiuLv, 5);
        sViewsWithIds.put(R.id.awayKongQiuLv, 6);
        sViewsWithIds.put(R.id.homeJinGong, 7);
        sViewsWithIds.put(R.id.awayJinGong, 8);
        sViewsWithIds.put(R.id.homeWeiXianJinGong, 9);
        sViewsWithIds.put(R.id.awayWeiXianJinGong, 10);
        sViewsWithIds.put(R.id.homeSheMen, 11);
        sViewsWithIds.put(R.id.awaySheMen, 12);
        sViewsWithIds.put(R.id.homeSheZheng, 13);
        sViewsWithIds.put(R.id.awaySheZheng, 14);
        sViewsWithIds.put(R.id.homeShePian, 15);
        sViewsWithIds.put(R.id.awayShePian, 16);
        sViewsWithIds.put(R.id.homeSheMenBeiFengDu, 17);
        sViewsWithIds.put(R.id.awaySheMenBeiFengDu, 18);
        sViewsWithIds.put(R.id.homeJiaoQiu, 19);
        sViewsWithIds.put(R.id.awayJiaoQiu, 20);
        sViewsWithIds.put(R.id.homeHuangPai, 21);
        sViewsWithIds.put(R.id.awayHuangPai, 22);
        sViewsWithIds.put(R.id.homeHongPai, 23);
        sViewsWithIds.put(R.id.awayHongPai, 24);
        sViewsWithIds.put(R.id.homePuJiu, 25);
        sViewsWithIds.put(R.id.awayPuJiu, 26);
        sViewsWithIds.put(R.id.homeChuanQiuShu, 27);
        sViewsWithIds.put(R.id.awayChuanQiuShu, 28);
        sViewsWithIds.put(R.id.homeChengGongChuanQiu, 29);
        sViewsWithIds.put(R.id.awayChengGongChuanQiu, 30);
        sViewsWithIds.put(R.id.homeChangChuan, 31);
        sViewsWithIds.put(R.id.awayChangChuan, 32);
        sViewsWithIds.put(R.id.homeChuanZhong, 33);
        sViewsWithIds.put(R.id.awayChuanZhong, 34);
        sViewsWithIds.put(R.id.homePanDai, 35);
        sViewsWithIds.put(R.id.awayPanDai, 36);
        sViewsWithIds.put(R.id.home1v1, 37);
        sViewsWithIds.put(R.id.away1v1, 38);
        sViewsWithIds.put(R.id.homeQiangDuan, 39);
        sViewsWithIds.put(R.id.awayQiangDuan, 40);
        sViewsWithIds.put(R.id.homeLanJie, 41);
        sViewsWithIds.put(R.id.awayLanJie, 42);
        sViewsWithIds.put(R.id.homeJieWei, 43);
        sViewsWithIds.put(R.id.awayJieWei, 44);
    }

    public FFbTongJiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by matching child ids against sViewsWithIds; a view whose id
        // is missing from the layout leaves its slot null, and the cast passes that null on to a
        // field marked @NonNull.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FFbTongJiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed; each argument picks its slot by the table
        // above, for example the first parameter away1v1 is slot 38 because R.id.away1v1 maps to
        // 38.
        super(bindingComponent, root, 0
            , (com.app.alescore.widget.SafeTextView) bindings[38]
            , (com.app.alescore.widget.SafeTextView) bindings[32]
            , (com.app.alescore.widget.SafeTextView) bindings[30]
            , (com.app.alescore.widget.SafeTextView) bindings[28]
            , (com.app.alescore.widget.SafeTextView) bindings[34]
            , (com.app.alescore.widget.SafeTextView) bindings[24]
            , (com.app.alescore.widget.SafeTextView) bindings[22]
            , (com.app.alescore.widget.SafeTextView) bindings[20]
            , (com.app.alescore.widget.SafeTextView) bindings[44]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[42]
            , (com.app.alescore.widget.SafeTextView) bindings[36]
            , (com.app.alescore.widget.SafeTextView) bindings[26]
            , (com.app.alescore.widget.SafeTextView) bindings[40]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[18]
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[37]
            , (com.app.alescore.widget.SafeTextView) bindings[31]
            , (com.app.alescore.widget.SafeTextView) bindings[29]
            , (com.app.alescore.widget.SafeTextView) bindings[27]
            , (com.app.alescore.widget.SafeTextView) bindings[33]
            , (com.app.alescore.widget.SafeTextView) bindings[23]
            , (com.app.alescore.widget.SafeTextView) bindings[21]
            , (com.app.alescore.widget.SafeTextView) bindings[19]
            , (com.app.alescore.widget.SafeTextView) bindings[43]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[41]
            , (com.app.alescore.widget.SafeTextView) bindings[35]
            , (com.app.alescore.widget.SafeTextView) bindings[25]
            , (com.app.alescore.widget.SafeTextView) bindings[39]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[17]
            , (com.app.alescore.widget.SafeTextView) bindings[15]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            );
        // Clears the tag that data binding placed on the root to find its views, since mapping is
        // already done.
        this.refreshLayout.setTag(null);
        // Stores this binding on the root so that a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag in the mapping below, standing for a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for the next frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still waiting; the check is synchronized because the
            // flags are written under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored and true is reported
        // for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no change to react to, so no rebind is ever requested
        // from here.
        return false;
    }

    @Override
    public void executeBindings() {
        // No binding expressions exist, so executing only resets the flag, after which
        // hasPendingBindings returns false.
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
