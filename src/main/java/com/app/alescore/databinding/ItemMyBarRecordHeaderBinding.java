/*
 * Gives typed access to four views of the item_my_bar_record_header layout, three TextViews and an
 * ImageView. It creates instances by inflating that layout or by binding an existing view. Each
 * overload without a component argument passes DataBindingUtil's default component to the overload
 * that takes one. The concrete subclass resolves the views.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ItemMyBarRecordHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView barNewMsg;

  @NonNull
  public final ImageView liveIv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView unlockTime;

  /**
   * Stores the four views in alphabetical field order, so the subclass must pass them in that
   * order. Three share the TextView type, so swapping two of them would still compile.
   */
  public ItemMyBarRecordHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView barNewMsg, ImageView liveIv, TextView statusTv, TextView unlockTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barNewMsg = barNewMsg;
    this.liveIv = liveIv;
    this.statusTv = statusTv;
    this.unlockTime = unlockTime;
  }

  @NonNull
  public static ItemMyBarRecordHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyBarRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller must add the returned root to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_bar_record_header, null, false, component);
  }

  @NonNull
  public static ItemMyBarRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyBarRecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A root with attachToRoot false only supplies layout params, while true also attaches the
    // inflated view to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_bar_record_header, root, attachToRoot, component);
  }

  public static ItemMyBarRecordHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyBarRecordHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_my_bar_record_header, since the layout id
    // selects the concrete class.
    return (ItemMyBarRecordHeaderBinding)bind(component, view, R.layout.item_my_bar_record_header);
  }
}
