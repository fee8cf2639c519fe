/*
 * Gives typed access to the views of the item_bar_chat_room_left_msg layout: four TextView fields
 * and one VipUserLogo, each final and set once by the constructor. An instance comes either from
 * inflating that layout through an inflate overload or from wrapping an already inflated view with
 * bind. Each overload without a component argument passes the DataBindingUtil default component to
 * its deprecated twin, and that twin calls the ViewDataBinding helper with this layout id.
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

public abstract class ItemBarChatRoomLeftMsgBinding extends ViewDataBinding {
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
   * Views are stored exactly as passed, with no lookup or null check here, so a subclass must hand
   * them over in parameter order; _localFieldCount goes straight to the base class.
   */
  public ItemBarChatRoomLeftMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemBarChatRoomLeftMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBarChatRoomLeftMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view gets no layout params from a
    // parent until it is added to one.
    return ViewDataBinding.<ItemBarChatRoomLeftMsgBinding>inflateInternal(inflater, R.layout.item_bar_chat_room_left_msg, null, false, component);
  }

  @NonNull
  public static ItemBarChatRoomLeftMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBarChatRoomLeftMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params even when attachToRoot is false, which keeps list
    // rows sized by their parent.
    return ViewDataBinding.<ItemBarChatRoomLeftMsgBinding>inflateInternal(inflater, R.layout.item_bar_chat_room_left_msg, root, attachToRoot, component);
  }

  public static ItemBarChatRoomLeftMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBarChatRoomLeftMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBarChatRoomLeftMsgBinding)bind(component, view, R.layout.item_bar_chat_room_left_msg);
  }
}
