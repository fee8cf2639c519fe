/*
 * Typed view holder for the item_calculator_result_footer layout, exposing a spacer View and a
 * TextView as final fields. Every static bind and inflate overload funnels into one of the
 * component-taking variants, which pass this layout id to ViewDataBinding and cast the result.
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

public abstract class ItemCalculatorResultFooterBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView textView;

  /**
   * Only subclasses call this, with views already located, in the order space then textView.
   */
  public ItemCalculatorResultFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View space, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.space = space;
    this.textView = textView;
  }

  /**
   * Binds an already inflated view using whatever default component DataBindingUtil currently
   * holds.
   */
  public static ItemCalculatorResultFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalculatorResultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalculatorResultFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalculatorResultFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding chosen by the
    // layout id passed here.
    return (ItemCalculatorResultFooterBinding)bind(component, view, R.layout.item_calculator_result_footer);
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorResultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true the inflated view
    // is also added to root.
    return (ItemCalculatorResultFooterBinding)inflateInternal(inflater, R.layout.item_calculator_result_footer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorResultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the footer is inflated detached and without parent layout
    // parameters.
    return (ItemCalculatorResultFooterBinding)inflateInternal(inflater, R.layout.item_calculator_result_footer, null, false, component);
  }
}
