/*
 * Wraps the item_bar_price layout, whose only view is a single TextView. It provides static
 * factories that inflate that layout or bind an existing instance of it. Inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.item_bar_price, and bind overloads reach the
 * library bind with that id. Overloads without a component use the default component.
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

public abstract class ItemBarPriceBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * ItemBarPriceBindingImpl passes the layout's root view here, so textView is the whole row.
   */
  public ItemBarPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ItemBarPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the component overload uses a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBarPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBarPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the TextView takes layout params from root but is not added to it.
    return ViewDataBinding.<ItemBarPriceBinding>inflateInternal(inflater, R.layout.item_bar_price, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBarPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBarPriceBinding>inflateInternal(inflater, R.layout.item_bar_price, null, false, component);
  }

  public static ItemBarPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBarPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result; view should be an item_bar_price root.
    return (ItemBarPriceBinding)bind(component, view, R.layout.item_bar_price);
  }
}
