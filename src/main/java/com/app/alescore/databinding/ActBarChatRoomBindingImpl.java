/*
 * Concrete binding for the act_bar_chat_room layout, which finds its views and hands them up to
 * ActBarChatRoomBinding. A static table maps each view id to a slot number. The public constructor
 * calls mapBindings with 31 slots: slot 0 holds the root LinearLayout and slots 1 to 30 hold the
 * id views. The private constructor then casts each slot to its view type and passes it up. The
 * layout has no binding variables or observed fields, so the dirty-flag methods only track whether
 * a rebind is pending, and executeBindings writes nothing into the views.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

public class ActBarChatRoomBindingImpl extends ActBarChatRoomBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block below. Keys are view resource ids and values are slot
     * indexes into the array that mapBindings returns.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must be unique and lower than the 31 passed to mapBindings. For example,
        // actionAll is stored in slot 17, and the private constructor reads bindings[17] as a
        // TextView for the actionAll field.
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.backIv, 2);
        sViewsWithIds.put(R.id.barmanLogo, 3);
        sViewsWithIds.put(R.id.barmanNick, 4);
        sViewsWithIds.put(R.id.barman, 5);
        sViewsWithIds.put(R.id.reportIv, 6);
        sViewsWithIds.put(R.id.matchRecycler, 7);
        sViewsWithIds.put(R.id.closeIv, 8);
        sViewsWithIds.put(R.id.panelSwitchLayout, 9);
        sViewsWithIds.put(R.id.linearContentContainer, 10);
        sViewsWithIds.put(R.id.refreshLayout, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.newMsgView, 13);
        sViewsWithIds.put(R.id.newMsgTv, 14);
        sViewsWithIds.put(R.id.actionRightIv, 15);
        sViewsWithIds.put(R.id.bottomActionView, 16);
        sViewsWithIds.put(R.id.actionAll, 17);
        sViewsWithIds.put(R.id.actionBarman, 18);
        sViewsWithIds.put(R.id.actionPoint, 19);
        sViewsWithIds.put(R.id.bottomLayout, 20);
        sViewsWithIds.put(R.id.editText, 21);
        sViewsWithIds.put(R.id.bqIv, 22);
        sViewsWithIds.put(R.id.send, 23);
        sViewsWithIds.put(R.id.bottomLayoutMute, 24);
        sViewsWithIds.put(R.id.muteTv, 25);
        sViewsWithIds.put(R.id.muteIv, 26);
        sViewsWithIds.put(R.id.bottomLayoutNoLogin, 27);
        sViewsWithIds.put(R.id.noLoginTv, 28);
        sViewsWithIds.put(R.id.panelContainer, 29);
        sViewsWithIds.put(R.id.bqPanelView, 30);
    }

    /**
     * Root LinearLayout taken from slot 0. It has no entry in sViewsWithIds and is not exposed as
     * a public field.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ActBarChatRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the root slot plus the 30 ids in sViewsWithIds. Adding an id means raising this
        // count so that its slot fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActBarChatRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (ImageView) bindings[15]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (SafeTextView) bindings[4]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[27]
            , (ImageView) bindings[22]
            , (PanelView) bindings[30]
            , (ImageView) bindings[8]
            , (EditText) bindings[21]
            , (LinearContentContainer) bindings[10]
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[26]
            , (SafeTextView) bindings[25]
            , (SafeTextView) bindings[14]
            , (FrameLayout) bindings[13]
            , (SafeTextView) bindings[28]
            , (PanelContainer) bindings[29]
            , (PanelSwitchLayout) bindings[9]
            , (RecyclerView) bindings[12]
            , (SwipeRefreshLayout) bindings[11]
            , (ImageView) bindings[6]
            , (ImageView) bindings[23]
            , (LinearLayout) bindings[1]
            );
        // First clears the root's tag, then setRootTag records this binding on the root view so it
        // can be found from that view later.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones starting value of
        // mDirtyFlags with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only flag this layout has. Setting it and then calling requestRebind
        // schedules executeBindings.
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

    /**
     * There are no variables to set, so any id and value are ignored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                return true;
    }

    /**
     * There are no observed fields, so a change never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to write into the views. This only clears the dirty flags, under the same
     * lock that invalidateAll and hasPendingBindings use.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll lowers it to 0x1 before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): root
        flag mapping end*/
}
