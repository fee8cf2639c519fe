/*
 * Typed view holder for the item_calculator_match_option_wdl_let layout, exposing the clear icon,
 * the name text and a nested ItemWdlCalculatorActionBinding as final fields. Every static bind and
 * inflate overload funnels into one of the component-taking variants, which pass this layout id to
 * ViewDataBinding and cast the result. The fields are filled once, through the constructor, by the
 * concrete subclass that locates the views.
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

public abstract class ItemCalculatorMatchOptionWdlLetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Holds the binding of an included layout rather than a View, so callers reach the included
   * views through this object.
   */
  @NonNull
  public final ItemWdlCalculatorActionBinding wdlActionLayout;

  /**
   * Only subclasses call this, with views already located; _localFieldCount tells the base class
   * how many observable fields to track.
   */
  public ItemCalculatorMatchOptionWdlLetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clearIv, TextView nameTv,
      ItemWdlCalculatorActionBinding wdlActionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIv = clearIv;
    this.nameTv = nameTv;
    this.wdlActionLayout = wdlActionLayout;
  }

  /**
   * Binds an already inflated view using whatever default component DataBindingUtil currently
   * holds.
   */
  public static ItemCalculatorMatchOptionWdlLetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalculatorMatchOptionWdlLetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalculatorMatchOptionWdlLetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalculatorMatchOptionWdlLetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding chosen by the
    // layout id passed here.
    return (ItemCalculatorMatchOptionWdlLetBinding)bind(component, view, R.layout.item_calculator_match_option_wdl_let);
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorMatchOptionWdlLetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true the inflated view
    // is also added to root.
    return (ItemCalculatorMatchOptionWdlLetBinding)inflateInternal(inflater, R.layout.item_calculator_match_option_wdl_let, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorMatchOptionWdlLetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated detached and without parent layout
    // parameters.
    return (ItemCalculatorMatchOptionWdlLetBinding)inflateInternal(inflater, R.layout.item_calculator_match_option_wdl_let, null, false, component);
  }
}
