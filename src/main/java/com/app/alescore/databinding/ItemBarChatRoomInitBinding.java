/*
 * Declares a typed holder for item_bar_chat_room_init that exposes no views, so it only inflates
 * the layout or binds it. The overloads without a component fetch DataBindingUtil's default
 * component and forward to the overloads that take one. These call inflateInternal or bind with
 * the item_bar_chat_room_init layout id.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

/**
 * Typed holder for item_bar_chat_room_init.
 */
public abstract class ItemBarChatRoomInitBinding extends ViewDataBinding {
    /**
     * Takes no view arguments, because the holder has no fields to fill.
     */
    public ItemBarChatRoomInitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemBarChatRoomInitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBarChatRoomInitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Attaches the tree to root only when root is non-null and attachToRoot is true.
        return ViewDataBinding.<ItemBarChatRoomInitBinding>inflateInternal(inflater, R.layout.item_bar_chat_room_init, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBarChatRoomInitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBarChatRoomInitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates unparented and unattached.
        return ViewDataBinding.<ItemBarChatRoomInitBinding>inflateInternal(inflater, R.layout.item_bar_chat_room_init, null, false, component);
    }

    public static ItemBarChatRoomInitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBarChatRoomInitBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for a view inflated from item_bar_chat_room_init.
        return (ItemBarChatRoomInitBinding)bind(component, view, R.layout.item_bar_chat_room_init);
    }
}
