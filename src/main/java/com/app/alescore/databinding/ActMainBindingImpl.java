/*
 * Gives typed access to the views of the main screen's layout, with no data variables to bind. The
 * static table maps 28 view ids to slots 1 to 28 of the array that mapBindings fills from the
 * inflated tree, and slot 0 holds the root. The public constructor builds that array and hands it
 * to the private constructor, which casts each slot and passes it to the parent's constructor.
 * Nothing is observed and no variables are stored, so the dirty-flag cycle is minimal:
 * invalidateAll sets one bit and schedules a rebind, and executeBindings only clears it.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ActMainBindingImpl extends ActMainBinding  {

    /**
     * No included layouts exist here, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, so mapBindings can place a view it
     * meets by id without needing a binding tag on it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 1);
        sViewsWithIds.put(R.id.bottomCard, 2);
        sViewsWithIds.put(R.id.bottomView, 3);
        sViewsWithIds.put(R.id.mainMatch, 4);
        sViewsWithIds.put(R.id.matchIcon, 5);
        sViewsWithIds.put(R.id.matchText, 6);
        sViewsWithIds.put(R.id.mainLive, 7);
        sViewsWithIds.put(R.id.liveIcon, 8);
        sViewsWithIds.put(R.id.liveText, 9);
        sViewsWithIds.put(R.id.liveIv, 10);
        sViewsWithIds.put(R.id.mainExplore, 11);
        sViewsWithIds.put(R.id.exploreIcon, 12);
        sViewsWithIds.put(R.id.exploreText, 13);
        sViewsWithIds.put(R.id.mainExploreLogo, 14);
        sViewsWithIds.put(R.id.mainNews, 15);
        sViewsWithIds.put(R.id.mainNewsIcon, 16);
        sViewsWithIds.put(R.id.mainNewsText, 17);
        sViewsWithIds.put(R.id.mainUser, 18);
        sViewsWithIds.put(R.id.mainUserIcon, 19);
        sViewsWithIds.put(R.id.mainUserText, 20);
        sViewsWithIds.put(R.id.userRedPoint, 21);
        sViewsWithIds.put(R.id.refreshBubble, 22);
        sViewsWithIds.put(R.id.startOffsetView, 23);
        sViewsWithIds.put(R.id.startOffsetView2, 24);
        sViewsWithIds.put(R.id.exploreBubble, 25);
        sViewsWithIds.put(R.id.exploreBubbleTv, 26);
        sViewsWithIds.put(R.id.startOffsetView3, 27);
        sViewsWithIds.put(R.id.liveBarBubble, 28);
    }

    /**
     * mapBindings walks the tree under root once and returns a 29-slot array indexed by the values
     * in sViewsWithIds, which the private constructor then unpacks.
     */
    public ActMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed; each cast must match the real view
        // type in its slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (pw.xiaohaozi.bubbleview.BubbleView) bindings[25]
            , (com.app.alescore.widget.SafeTextView) bindings[26]
            , (android.widget.ImageView) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (pw.xiaohaozi.bubbleview.BubbleView) bindings[28]
            , (android.widget.ImageView) bindings[8]
            , (com.app.alescore.widget.AnimationDrawableImageView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.app.alescore.widget.SafeTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (com.app.alescore.widget.SafeTextView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (pw.xiaohaozi.bubbleview.BubbleView) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[27]
            , (android.widget.ImageView) bindings[21]
            );
        // Clears the tag that mapBindings used to find this view, so the view's tag is free again
        // after binding.
        this.activityBg.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind; with no variables, this is the only bit the class
        // ever uses.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings resets the flags to zero.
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
     * This layout has no variables; whatever id is given, nothing is stored and the result is
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no change ever marks this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to apply, so clearing the flags under the lock is the whole pass, and
     * afterwards hasPendingBindings returns false.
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
