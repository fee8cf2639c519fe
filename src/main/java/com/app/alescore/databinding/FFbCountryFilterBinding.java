/*
 * Holds typed references to five views of the f_fb_country_filter layout: a list, a side bar and
 * three text views. Static factories build an instance either by inflating that layout or by
 * binding a view already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, and only the twin hands the fixed
 * layout id to ViewDataBinding. The views are not looked up here; a concrete subclass must find
 * them and pass them to the constructor.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alescore.widget.SafeTextView;
import com.app.alescore.widget.SideBar;
import com.dxvs.android.R;

public abstract class FFbCountryFilterBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView ok;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SafeTextView selectAll;

  @NonNull
  public final SafeTextView selectInvert;

  @NonNull
  public final SideBar sideBar;

  public FFbCountryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView ok, RecyclerView recyclerView, SafeTextView selectAll,
      SafeTextView selectInvert, SideBar sideBar) {
    // The local field count goes to ViewDataBinding unchanged; the five views are only stored and
    // never inspected.
    super(_bindingComponent, _root, _localFieldCount);
    this.ok = ok;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.selectInvert = selectInvert;
    this.sideBar = sideBar;
  }

  @NonNull
  public static FFbCountryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FFbCountryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; with a null root nothing is
    // attached.
    return ViewDataBinding.<FFbCountryFilterBinding>inflateInternal(inflater, R.layout.f_fb_country_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FFbCountryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FFbCountryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attachment returns a detached root whose XML layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<FFbCountryFilterBinding>inflateInternal(inflater, R.layout.f_fb_country_filter, null, false, component);
  }

  public static FFbCountryFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFbCountryFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an f_fb_country_filter inflation, because
    // the layout id selects which binding class is created.
    return (FFbCountryFilterBinding)bind(component, view, R.layout.f_fb_country_filter);
  }
}
