/*
 * Abstract data-binding class for the act_bar_chat_room layout. It holds a final reference to 30
 * views of that layout and offers static factories that create a binding either from an
 * already-inflated view or by inflating the layout. The bind overloads hand the view and this
 * layout's resource id to ViewDataBinding, and every inflate overload ends in
 * ViewDataBinding.inflateInternal. DataBindingUtil's default component is used whenever no
 * component is passed. ActBarChatRoomBindingImpl extends this class and supplies the views to its
 * constructor.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

@SuppressWarnings("unchecked")
public abstract class ActBarChatRoomBinding extends ViewDataBinding {


    /**
     * Uses DataBindingUtil's default component and otherwise behaves exactly like the deprecated
     * two-argument bind below.
     */
    public static ActBarChatRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActBarChatRoomBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's bind with this layout's resource id and casts the result
        // to this class.
        return (ActBarChatRoomBinding) bind(component, view, R.layout.act_bar_chat_room);
    }

    /**
     * Inflates the layout into root's context. As with LayoutInflater, attachToRoot decides
     * whether the new views are added to root.
     */
    @NonNull
    public static ActBarChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot set to false, so the returned root view is not
     * attached to any view group.
     */
    @NonNull
    public static ActBarChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form that takes an explicit component. Like the one-argument inflate, it passes a
     * null parent and false to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static ActBarChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActBarChatRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_bar_chat_room, null, false, component);
    }

    /**
     * Every inflate overload ends here, which hands this layout's resource id to inflateInternal
     * and casts the result to this class.
     */
    @Deprecated
    @NonNull
    public static ActBarChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActBarChatRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_bar_chat_room, root, attachToRoot, component);
    }

    /**
     * Each view field is assigned exactly once, in the constructor. The NonNull annotations only
     * declare that every view is present, and nothing in this class checks for null.
     */
    @NonNull
    public final TextView actionAll;
    @NonNull
    public final TextView actionBarman;
    @NonNull
    public final TextView actionPoint;
    @NonNull
    public final ImageView actionRightIv;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final TextView barman;
    @NonNull
    public final ImageView barmanLogo;
    @NonNull
    public final SafeTextView barmanNick;
    @NonNull
    public final LinearLayout bottomActionView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout bottomLayoutMute;
    @NonNull
    public final LinearLayout bottomLayoutNoLogin;
    @NonNull
    public final ImageView bqIv;
    @NonNull
    public final PanelView bqPanelView;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final EditText editText;
    @NonNull
    public final LinearContentContainer linearContentContainer;
    @NonNull
    public final RecyclerView matchRecycler;
    @NonNull
    public final ImageView muteIv;
    @NonNull
    public final SafeTextView muteTv;
    @NonNull
    public final SafeTextView newMsgTv;
    @NonNull
    public final FrameLayout newMsgView;
    @NonNull
    public final SafeTextView noLoginTv;
    @NonNull
    public final PanelContainer panelContainer;
    @NonNull
    public final PanelSwitchLayout panelSwitchLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ImageView reportIv;
    @NonNull
    public final ImageView send;
    @NonNull
    public final LinearLayout titleView;

    /**
     * Takes the binding component, the root view and the number of observed local fields, then the
     * 30 views in the same order as the field declarations. ActBarChatRoomBindingImpl passes 0 as
     * the field count. The view parameters are positional and many share a type, so any reordering
     * here must be matched exactly in that subclass's super call.
     */
    public ActBarChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView actionAll
            , TextView actionBarman
            , TextView actionPoint
            , ImageView actionRightIv
            , ImageView backIv
            , TextView barman
            , ImageView barmanLogo
            , SafeTextView barmanNick
            , LinearLayout bottomActionView
            , LinearLayout bottomLayout
            , LinearLayout bottomLayoutMute
            , LinearLayout bottomLayoutNoLogin
            , ImageView bqIv
            , PanelView bqPanelView
            , ImageView closeIv
            , EditText editText
            , LinearContentContainer linearContentContainer
            , RecyclerView matchRecycler
            , ImageView muteIv
            , SafeTextView muteTv
            , SafeTextView newMsgTv
            , FrameLayout newMsgView
            , SafeTextView noLoginTv
            , PanelContainer panelContainer
            , PanelSwitchLayout panelSwitchLayout
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
            , ImageView reportIv
            , ImageView send
            , LinearLayout titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionAll = actionAll;
        this.actionBarman = actionBarman;
        this.actionPoint = actionPoint;
        this.actionRightIv = actionRightIv;
        this.backIv = backIv;
        this.barman = barman;
        this.barmanLogo = barmanLogo;
        this.barmanNick = barmanNick;
        this.bottomActionView = bottomActionView;
        this.bottomLayout = bottomLayout;
        this.bottomLayoutMute = bottomLayoutMute;
        this.bottomLayoutNoLogin = bottomLayoutNoLogin;
        this.bqIv = bqIv;
        this.bqPanelView = bqPanelView;
        this.closeIv = closeIv;
        this.editText = editText;
        this.linearContentContainer = linearContentContainer;
        this.matchRecycler = matchRecycler;
        this.muteIv = muteIv;
        this.muteTv = muteTv;
        this.newMsgTv = newMsgTv;
        this.newMsgView = newMsgView;
        this.noLoginTv = noLoginTv;
        this.panelContainer = panelContainer;
        this.panelSwitchLayout = panelSwitchLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.reportIv = reportIv;
        this.send = send;
        this.titleView = titleView;
    }

}
