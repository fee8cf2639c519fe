/*
 * Finds the sixty-one views of item_tong_ji_liu_chang in one mapBindings pass and tracks whether a
 * rebind is pending. mapBindings fills a 61-slot array using the id table built in the static
 * block. The private constructor casts each slot to its view type and passes it on in field-name
 * order, then invalidateAll marks the binding dirty. The layout has no variables or observed
 * fields, so executeBindings only clears the dirty flag and never writes view values.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ItemTongJiLiuChangBindingImpl extends ItemTongJiLiuChangBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * One id-to-slot table, shared by every instance and built once when the class loads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are resolved.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 60 in table order. Slot 0 is unlisted and becomes jinLC. A new id
        // needs a free slot here, a larger array size in mapBindings and a matching cast in the
        // constructor.
        sViewsWithIds.put(R.id.dataTJ, 1);
        sViewsWithIds.put(R.id.zj, 2);
        sViewsWithIds.put(R.id.zjHomeLogo, 3);
        sViewsWithIds.put(R.id.zjAwayLogo, 4);
        sViewsWithIds.put(R.id.homeWDL, 5);
        sViewsWithIds.put(R.id.homeWDLBiLi, 6);
        sViewsWithIds.put(R.id.matchType, 7);
        sViewsWithIds.put(R.id.awayWDLBiLi, 8);
        sViewsWithIds.put(R.id.awayWDL, 9);
        sViewsWithIds.put(R.id.allHomeWDL, 10);
        sViewsWithIds.put(R.id.allHomeWDLBiLi, 11);
        sViewsWithIds.put(R.id.allMatchType, 12);
        sViewsWithIds.put(R.id.allAwayWDLBiLi, 13);
        sViewsWithIds.put(R.id.allAwayWDL, 14);
        sViewsWithIds.put(R.id.hHomeWDL, 15);
        sViewsWithIds.put(R.id.hHomeWDLBiLi, 16);
        sViewsWithIds.put(R.id.hMatchType, 17);
        sViewsWithIds.put(R.id.hAwayWDLBiLi, 18);
        sViewsWithIds.put(R.id.hAwayWDL, 19);
        sViewsWithIds.put(R.id.aHomeWDL, 20);
        sViewsWithIds.put(R.id.aHomeWDLBiLi, 21);
        sViewsWithIds.put(R.id.aMatchType, 22);
        sViewsWithIds.put(R.id.aAwayWDLBiLi, 23);
        sViewsWithIds.put(R.id.aAwayWDL, 24);
        // Every id from zj at 2 through aAwayWDL at 24 has a jq counterpart 23 slots later. For
        // example, zjHomeLogo is 3 and jqHomeLogo is 26, and homeWDL is 5 and jqhomeWDL is 28.
        sViewsWithIds.put(R.id.jq, 25);
        sViewsWithIds.put(R.id.jqHomeLogo, 26);
        sViewsWithIds.put(R.id.jqAwayLogo, 27);
        sViewsWithIds.put(R.id.jqhomeWDL, 28);
        sViewsWithIds.put(R.id.jqhomeWDLBiLi, 29);
        sViewsWithIds.put(R.id.jqmatchType, 30);
        sViewsWithIds.put(R.id.jqawayWDLBiLi, 31);
        sViewsWithIds.put(R.id.jqawayWDL, 32);
        sViewsWithIds.put(R.id.jqallHomeWDL, 33);
        sViewsWithIds.put(R.id.jqallHomeWDLBiLi, 34);
        sViewsWithIds.put(R.id.jqallMatchType, 35);
        sViewsWithIds.put(R.id.jqallAwayWDLBiLi, 36);
        sViewsWithIds.put(R.id.jqallAwayWDL, 37);
        sViewsWithIds.put(R.id.jqhHomeWDL, 38);
        sViewsWithIds.put(R.id.jqhHomeWDLBiLi, 39);
        sViewsWithIds.put(R.id.jqhMatchType, 40);
        sViewsWithIds.put(R.id.jqhAwayWDLBiLi, 41);
        sViewsWithIds.put(R.id.jqhAwayWDL, 42);
        sViewsWithIds.put(R.id.jqaHomeWDL, 43);
        sViewsWithIds.put(R.id.jqaHomeWDLBiLi, 44);
        sViewsWithIds.put(R.id.jqaMatchType, 45);
        sViewsWithIds.put(R.id.jqaAwayWDLBiLi, 46);
        sViewsWithIds.put(R.id.jqaAwayWDL, 47);
        sViewsWithIds.put(R.id.textView, 48);
        // The image rows follow fixed offsets: homeIvN is at slot 48 + N and awayIvN at 54 + N.
        // For example, homeIv1 is 49 and awayIv6 is 60.
        sViewsWithIds.put(R.id.homeIv1, 49);
        sViewsWithIds.put(R.id.homeIv2, 50);
        sViewsWithIds.put(R.id.homeIv3, 51);
        sViewsWithIds.put(R.id.homeIv4, 52);
        sViewsWithIds.put(R.id.homeIv5, 53);
        sViewsWithIds.put(R.id.homeIv6, 54);
        sViewsWithIds.put(R.id.awayIv1, 55);
        sViewsWithIds.put(R.id.awayIv2, 56);
        sViewsWithIds.put(R.id.awayIv3, 57);
        sViewsWithIds.put(R.id.awayIv4, 58);
        sViewsWithIds.put(R.id.awayIv5, 59);
        sViewsWithIds.put(R.id.awayIv6, 60);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 1 and
     * executeBindings sets it to 0. hasPendingBindings reports true for any nonzero value, such as
     * -1 or 1.
     */
    private long mDirtyFlags = -1L;
    public ItemTongJiLiuChangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 61 covers slot 0 plus the 60 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    private ItemTongJiLiuChangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field-name order, not slot order. The first is
        // bindings[24] because aAwayWDL sorts first and R.id.aAwayWDL maps to 24. Each cast throws
        // ClassCastException if the view at that id has another type. The 0 is the local field
        // count, since no observable field is tracked.
        super(bindingComponent, root, 0
            , (com.app.alescore.widget.SafeTextView) bindings[24]
            , (com.app.alescore.widget.SafeTextView) bindings[23]
            , (com.app.alescore.widget.SafeTextView) bindings[20]
            , (com.app.alescore.widget.SafeTextView) bindings[21]
            , (com.app.alescore.widget.SafeTextView) bindings[22]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[60]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[19]
            , (com.app.alescore.widget.SafeTextView) bindings[18]
            , (com.app.alescore.widget.SafeTextView) bindings[15]
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            , (com.app.alescore.widget.SafeTextView) bindings[17]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[54]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (com.app.alescore.widget.SafeTextView) bindings[47]
            , (com.app.alescore.widget.SafeTextView) bindings[46]
            , (com.app.alescore.widget.SafeTextView) bindings[43]
            , (com.app.alescore.widget.SafeTextView) bindings[44]
            , (com.app.alescore.widget.SafeTextView) bindings[45]
            , (com.app.alescore.widget.SafeTextView) bindings[37]
            , (com.app.alescore.widget.SafeTextView) bindings[36]
            , (com.app.alescore.widget.SafeTextView) bindings[33]
            , (com.app.alescore.widget.SafeTextView) bindings[34]
            , (com.app.alescore.widget.SafeTextView) bindings[35]
            , (com.app.alescore.widget.SafeTextView) bindings[32]
            , (com.app.alescore.widget.SafeTextView) bindings[31]
            , (com.app.alescore.widget.SafeTextView) bindings[42]
            , (com.app.alescore.widget.SafeTextView) bindings[41]
            , (com.app.alescore.widget.SafeTextView) bindings[38]
            , (com.app.alescore.widget.SafeTextView) bindings[39]
            , (com.app.alescore.widget.SafeTextView) bindings[40]
            , (com.app.alescore.widget.SafeTextView) bindings[28]
            , (com.app.alescore.widget.SafeTextView) bindings[29]
            , (com.app.alescore.widget.SafeTextView) bindings[30]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[48]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Resets the tag of the slot-0 view to null after mapping is done.
        this.jinLC.setTag(null);
        // Records this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. With no variables, that pass only clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set under the lock before the rebind is scheduled, so the scheduled pass
        // finds the binding dirty.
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

    /**
     * The layout has no variables, so this stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are observed, so no change ever leads to a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Writes no views. It only zeroes the flag, so hasPendingBindings returns false until the next
     * invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
