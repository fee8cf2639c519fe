/*
 * Binds the item_bar_chat_room_welcome layout without exposing any view fields, only the root that
 * the base class keeps. Instances come from the inflate overloads, which create the tree from this
 * layout id, or from bind, which wraps an existing tree. The overloads without a component pass
 * the DataBindingUtil default to their deprecated twins.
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

public abstract class ItemBarChatRoomWelcomeBinding extends ViewDataBinding {
  public ItemBarChatRoomWelcomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // With no views to receive, the constructor only forwards the component, the root and the
    // local field count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBarChatRoomWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBarChatRoomWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no layout params are applied until the root is attached somewhere.
    return ViewDataBinding.<ItemBarChatRoomWelcomeBinding>inflateInternal(inflater, R.layout.item_bar_chat_room_welcome, null, false, component);
  }

  @NonNull
  public static ItemBarChatRoomWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBarChatRoomWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot decides whether the tree is added
    // to it at once.
    return ViewDataBinding.<ItemBarChatRoomWelcomeBinding>inflateInternal(inflater, R.layout.item_bar_chat_room_welcome, root, attachToRoot, component);
  }

  public static ItemBarChatRoomWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBarChatRoomWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Because no fields are declared, getRoot on the result is the only handle to the welcome
    // views.
    return (ItemBarChatRoomWelcomeBinding)bind(component, view, R.layout.item_bar_chat_room_welcome);
  }
}
