/*
 * Fills the thirty fields of ItemBarChatRoomMatchBinding from an inflated view tree and keeps one
 * dirty-flag word for pending work. The public constructor has mapBindings gather the views into a
 * 30-slot array guided by sViewsWithIds. The private constructor casts each slot into the parent's
 * alphabetical parameter list, clears the root's tag, records the binding on the root and calls
 * invalidateAll. No values are bound: executeBindings only clears the flag, so the views keep
 * whatever the layout and callers give them.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ItemBarChatRoomMatchBindingImpl extends ItemBarChatRoomMatchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twenty-nine ids take slots 1 to 29, and slot 0 is the root, which has no entry here;
        // that gives the 30 passed to mapBindings. Adding a view with an id means a new slot, a
        // larger count and a new constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.leagueName, 2);
        sViewsWithIds.put(R.id.timeTv, 3);
        sViewsWithIds.put(R.id.statusTv, 4);
        sViewsWithIds.put(R.id.animTv, 5);
        sViewsWithIds.put(R.id.homeLogo, 6);
        sViewsWithIds.put(R.id.awayLogo, 7);
        sViewsWithIds.put(R.id.homeFullScore, 8);
        sViewsWithIds.put(R.id.awayFullScore, 9);
        sViewsWithIds.put(R.id.fullScoreStart, 10);
        sViewsWithIds.put(R.id.homeHalfScore, 11);
        sViewsWithIds.put(R.id.awayHalfScore, 12);
        sViewsWithIds.put(R.id.homeName, 13);
        sViewsWithIds.put(R.id.homeRank, 14);
        sViewsWithIds.put(R.id.homeHuangPai, 15);
        sViewsWithIds.put(R.id.homeHongPai, 16);
        sViewsWithIds.put(R.id.awayName, 17);
        sViewsWithIds.put(R.id.awayRank, 18);
        sViewsWithIds.put(R.id.awayHuangPai, 19);
        sViewsWithIds.put(R.id.awayHongPai, 20);
        sViewsWithIds.put(R.id.yaPan01, 21);
        sViewsWithIds.put(R.id.yaPan02, 22);
        sViewsWithIds.put(R.id.yaPan03, 23);
        sViewsWithIds.put(R.id.ouPei01, 24);
        sViewsWithIds.put(R.id.ouPei02, 25);
        sViewsWithIds.put(R.id.ouPei03, 26);
        sViewsWithIds.put(R.id.daXiaoQiu01, 27);
        sViewsWithIds.put(R.id.daXiaoQiu02, 28);
        sViewsWithIds.put(R.id.daXiaoQiu03, 29);
    }

    public ItemBarChatRoomMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ItemBarChatRoomMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id was put in: R.id.awayHongPai was put at 20, so
        // bindings[20] is the fourth argument, matching the parent's fourth parameter awayHongPai.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[20]
            , (com.app.alescore.widget.SafeTextView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            , (com.app.alescore.widget.SafeTextView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        // bindings[0], the root ConstraintLayout, became itemMain, so the root's tag is cleared
        // through that field and no separate root field is kept; setRootTag then stores this
        // binding on root.
        this.itemMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set at creation; this lowers it to bit 0, which
                // is still nonzero, and requestRebind then schedules the pending-binding pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run, and true again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports success for any id and value, null included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a local field count of 0, so no observed field exists and a change
        // never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
