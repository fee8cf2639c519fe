/*
 * Holds typed references to six views of the f_fb_league_filter layout: a bottom LinearLayout, a
 * list, a side bar and three text views. Static inflate and bind factories create it from that
 * layout id. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload, which calls
 * ViewDataBinding. The fields are public, final and set once through the constructor, so a
 * concrete subclass must supply every view in the declared argument order.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alescore.widget.SafeTextView;
import com.app.alescore.widget.SideBar;
import com.dxvs.android.R;

public abstract class FFbLeagueFilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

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

  public FFbLeagueFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, SafeTextView ok, RecyclerView recyclerView,
      SafeTextView selectAll, SafeTextView selectInvert, SideBar sideBar) {
    // The parent receives the component, the root and the local field count; the six views are
    // only stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.ok = ok;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.selectInvert = selectInvert;
    this.sideBar = sideBar;
  }

  @NonNull
  public static FFbLeagueFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers never handle the component object directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FFbLeagueFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; a null root leaves it unattached.
    return ViewDataBinding.<FFbLeagueFilterBinding>inflateInternal(inflater, R.layout.f_fb_league_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FFbLeagueFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FFbLeagueFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root belongs to no parent and its XML layout
    // parameters are not resolved.
    return ViewDataBinding.<FFbLeagueFilterBinding>inflateInternal(inflater, R.layout.f_fb_league_filter, null, false, component);
  }

  public static FFbLeagueFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFbLeagueFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated as f_fb_league_filter, since that layout id
    // decides which binding class is produced.
    return (FFbLeagueFilterBinding)bind(component, view, R.layout.f_fb_league_filter);
  }
}
