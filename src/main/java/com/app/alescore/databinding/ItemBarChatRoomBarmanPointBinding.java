/*
 * Declares the typed holder for item_bar_chat_room_barman_point, which exposes a top and a bottom
 * TextView. The subclass constructor sets both fields once. The inflate and bind overloads without
 * a component argument use DataBindingUtil's default component and delegate to the overloads that
 * take one, and all of them use this layout's id. The root view is not a field here.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

/**
 * Typed holder for item_bar_chat_room_barman_point.
 */
public abstract class ItemBarChatRoomBarmanPointBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 of the bindings array in the subclass.
     */
    @NonNull
    public final TextView bottomTextView;
    /**
     * Filled from slot 2.
     */
    @NonNull
    public final TextView topTextView;

    /**
     * _localFieldCount is 0 when called from the generated subclass, since nothing here is
     * observed.
     */
    public ItemBarChatRoomBarmanPointBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bottomTextView, TextView topTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTextView = bottomTextView;
        this.topTextView = topTextView;
    }

    @NonNull
    public static ItemBarChatRoomBarmanPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBarChatRoomBarmanPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With a null root, the inflated tree is returned unattached whatever the value of
        // attachToRoot.
        return ViewDataBinding.<ItemBarChatRoomBarmanPointBinding>inflateInternal(inflater, R.layout.item_bar_chat_room_barman_point, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBarChatRoomBarmanPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBarChatRoomBarmanPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so no container layout params apply.
        return ViewDataBinding.<ItemBarChatRoomBarmanPointBinding>inflateInternal(inflater, R.layout.item_bar_chat_room_barman_point, null, false, component);
    }

    public static ItemBarChatRoomBarmanPointBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBarChatRoomBarmanPointBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Valid only for views inflated from item_bar_chat_room_barman_point, otherwise the cast
        // fails.
        return (ItemBarChatRoomBarmanPointBinding)bind(component, view, R.layout.item_bar_chat_room_barman_point);
    }
}
