/*
 * Builds the concrete binding for f_chat_room_no_translate. A static table gives each view with an
 * id a slot. mapBindings walks the root and fills a 27-slot array: slot 0 holds the root
 * ConstraintLayout and slots 1 to 26 hold the views with ids. The constructor then casts those
 * slots into the superclass fields. The layout has no variables or observed fields, so the dirty
 * flag only records whether a rebind is pending: invalidateAll raises it and schedules a rebind,
 * and executeBindings clears it without touching any view.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FChatRoomNoTranslateBindingImpl extends FChatRoomNoTranslateBinding  {

    /**
     * There are no included layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the array that mapBindings returns. For
        // example, R.id.editText maps to 15, and the constructor passes bindings[15] as the
        // editText argument. Indexes must stay distinct and below the 27 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.panelSwitchLayout, 1);
        sViewsWithIds.put(R.id.linearContentContainer, 2);
        sViewsWithIds.put(R.id.noticeLayout, 3);
        sViewsWithIds.put(R.id.noticeHorizontalScrollView, 4);
        sViewsWithIds.put(R.id.noticeTextViewSingleLine, 5);
        sViewsWithIds.put(R.id.noticeTextViewSingleView, 6);
        sViewsWithIds.put(R.id.noticeTextView, 7);
        sViewsWithIds.put(R.id.noticeTextViewIv, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.newMsgView, 10);
        sViewsWithIds.put(R.id.newMsgTv, 11);
        sViewsWithIds.put(R.id.newMsgIv, 12);
        sViewsWithIds.put(R.id.guangGaoRecycler, 13);
        sViewsWithIds.put(R.id.bottomLayout, 14);
        sViewsWithIds.put(R.id.editText, 15);
        sViewsWithIds.put(R.id.bqIv, 16);
        sViewsWithIds.put(R.id.send, 17);
        sViewsWithIds.put(R.id.bottomLayoutMute, 18);
        sViewsWithIds.put(R.id.muteTv, 19);
        sViewsWithIds.put(R.id.muteIv, 20);
        sViewsWithIds.put(R.id.bottomLayoutNoLogin, 21);
        sViewsWithIds.put(R.id.bottomLayoutConnectFail, 22);
        sViewsWithIds.put(R.id.panelContainer, 23);
        sViewsWithIds.put(R.id.bqPanelView, 24);
        sViewsWithIds.put(R.id.comeInRootView, 25);
        sViewsWithIds.put(R.id.voteShareRootView, 26);
    }
    /**
     * Holds slot 0, the layout's root ConstraintLayout, which has no entry in the id table.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FChatRoomNoTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size: one root slot plus the 26 id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FChatRoomNoTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must agree with the table. bindings[14] is bottomLayout because
        // R.id.bottomLayout maps to 14; a wrong index would throw ClassCastException, or silently
        // bind a same-typed view to the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (com.effective.android.panel.view.panel.PanelView) bindings[24]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.EditText) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.effective.android.panel.view.content.LinearContentContainer) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (com.app.alescore.widget.SafeTextView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (com.effective.android.panel.view.panel.PanelContainer) bindings[23]
            , (com.effective.android.panel.view.PanelSwitchLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[26]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag once slot 0 has been read.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Replaces the all-ones starting value of the flag with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also use under
        // the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, the id and value are ignored and true is returned for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change; this matches the local field count of 0 that was passed to the
        // superclass.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole binding pass, so hasPendingBindings returns false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
