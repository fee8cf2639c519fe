/*
 * Abstract data-binding class for the layout f_fifa_country_page, which exposes two
 * label-and-container pairs (areaName in areaView, dateName in dateView), two image views, and the
 * binding of an included layout. The views are supplied once by a concrete subclass through the
 * constructor. The static inflate and bind overloads forward to ViewDataBinding helpers keyed by
 * that layout resource, and the ones without a component argument first take DataBindingUtil's
 * default component.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FFifaCountryPageBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView areaName;

  @NonNull
  public final LinearLayout areaView;

  @NonNull
  public final SafeTextView dateName;

  @NonNull
  public final LinearLayout dateView;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final ImageView downIv2;

  /**
   * A child binding for the included layout, not a view; its own fields give access to the views
   * inside.
   */
  @NonNull
  public final LayoutRefreshRecyclerBinding refreshRecycler;

  /**
   * Parameters are in alphabetical field order, so a subclass must match this sequence exactly;
   * two ImageView or LinearLayout arguments swapped would still compile.
   */
  public FFifaCountryPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView areaName, LinearLayout areaView, SafeTextView dateName, LinearLayout dateView,
      ImageView downIv, ImageView downIv2, LayoutRefreshRecyclerBinding refreshRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaName = areaName;
    this.areaView = areaView;
    this.dateName = dateName;
    this.dateView = dateView;
    this.downIv = downIv;
    this.downIv2 = downIv2;
    this.refreshRecycler = refreshRecycler;
  }

  @NonNull
  public static FFifaCountryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FFifaCountryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.f_fifa_country_page; with attachToRoot true the result is added to root at
    // once.
    return ViewDataBinding.<FFifaCountryPageBinding>inflateInternal(inflater, R.layout.f_fifa_country_page, root, attachToRoot, component);
  }

  @NonNull
  public static FFifaCountryPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FFifaCountryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached hierarchy that the caller must place in a parent itself.
    return ViewDataBinding.<FFifaCountryPageBinding>inflateInternal(inflater, R.layout.f_fifa_country_page, null, false, component);
  }

  public static FFifaCountryPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFifaCountryPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's hierarchy was inflated from f_fifa_country_page.
    return (FFifaCountryPageBinding)bind(component, view, R.layout.f_fifa_country_page);
  }
}
