/*
 * Gives typed access to the views of the item_bar_chat_room_right_msg layout: the same four
 * TextView fields and VipUserLogo as the left-message binding, each final and set once. Instances
 * come from the inflate overloads, which build the tree from this layout id, or from bind, which
 * wraps an existing tree. The overloads without a component pass the DataBindingUtil default
 * component on to their deprecated twins.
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

import com.app.alescore.widget.VipUserLogo;
import com.dxvs.android.R;

public abstract class ItemBarChatRoomRightMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView barman;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView userNick;

  @NonNull
  public final VipUserLogo vipUserLogo;

  /**
   * Stores each view as given, with no lookup, so callers must pass views in this parameter order;
   * _localFieldCount is forwarded to the base class unchanged.
   */
  public ItemBarChatRoomRightMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView barman, TextView levelTv, TextView messageTv, TextView userNick,
      VipUserLogo vipUserLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barman = barman;
    this.levelTv = levelTv;
    this.messageTv = messageTv;
    this.userNick = userNick;
    this.vipUserLogo = vipUserLogo;
  }

  @NonNull
  public static ItemBarChatRoomRightMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBarChatRoomRightMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root receives no layout params until it is
    // placed in a parent.
    return ViewDataBinding.<ItemBarChatRoomRightMsgBinding>inflateInternal(inflater, R.layout.item_bar_chat_room_right_msg, null, false, component);
  }

  @NonNull
  public static ItemBarChatRoomRightMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBarChatRoomRightMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, its layout params apply to the inflated root even if attachToRoot is
    // false.
    return ViewDataBinding.<ItemBarChatRoomRightMsgBinding>inflateInternal(inflater, R.layout.item_bar_chat_room_right_msg, root, attachToRoot, component);
  }

  public static ItemBarChatRoomRightMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBarChatRoomRightMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated rather than creating a new one.
    return (ItemBarChatRoomRightMsgBinding)bind(component, view, R.layout.item_bar_chat_room_right_msg);
  }
}
