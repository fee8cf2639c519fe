/*
 * Binding type for the item_none layout, which exposes no views of its own and only provides
 * inflate and bind entry points. The overloads without a component supply DataBindingUtil's
 * default one and delegate to deprecated overloads, which pass R.layout.item_none to
 * ViewDataBinding and cast the result.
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

public abstract class ItemNoneBinding extends ViewDataBinding {
  /**
   * The local field count is forwarded unchanged; the implementation passes 0 because it observes
   * no fields.
   */
  public ItemNoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemNoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNoneBinding)bind(component, view, R.layout.item_none);
  }

  @NonNull
  public static ItemNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemNoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_none, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so LayoutInflater drops the layout_ attributes on the
    // root element.
    return (ItemNoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_none, null, false, component);
  }
}
