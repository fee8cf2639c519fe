/*
 * Declares the single icon ImageView of item_bar_info_label and the static factories for its
 * binding. The plain inflate and bind overloads fill in DataBindingUtil's default component and
 * forward to the deprecated ones. The deprecated overloads pass R.layout.item_bar_info_label to
 * the base class helpers.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ItemBarInfoLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * _localFieldCount is passed straight to the base class. ItemBarInfoLabelBindingImpl supplies 0,
   * since it observes no fields.
   */
  public ItemBarInfoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  @NonNull
  public static ItemBarInfoLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBarInfoLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is created detached and the XML root's layout params are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBarInfoLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBarInfoLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBarInfoLabelBinding>inflateInternal(inflater, R.layout.item_bar_info_label, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBarInfoLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBarInfoLabelBinding>inflateInternal(inflater, R.layout.item_bar_info_label, null, false, component);
  }

  @Deprecated
  public static ItemBarInfoLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for the view against this layout id, and the result is cast to
    // this type.
    return (ItemBarInfoLabelBinding)bind(component, view, R.layout.item_bar_info_label);
  }
}
