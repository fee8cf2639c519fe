/*
 * Declares typed handles for ten views of layout_fb_live_important: an AppBarLayout, a
 * RecyclerView, a SwipeRefreshLayout, three LinearLayout fields, three ImageView fields and the
 * SafeTextView dateTv. A subclass locates these views and passes them to the constructor, which
 * stores each in a final field. The static inflate and bind overloads all pass that layout's id to
 * inflateInternal or bind. They fall back to DataBindingUtil's default component when the caller
 * gives none.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class LayoutFbLiveImportantBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout calculator;

  @NonNull
  public final ImageView dateDownIv;

  @NonNull
  public final SafeTextView dateTv;

  @NonNull
  public final LinearLayout dateView;

  @NonNull
  public final ImageView lastIv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout trendChart;

  /**
   * Parameters follow alphabetical field order. Views of the same type, such as lastIv and nextIv
   * or the three LinearLayout fields, could be swapped without a compile error, so callers must
   * keep this order.
   */
  public LayoutFbLiveImportantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, LinearLayout calculator,
      ImageView dateDownIv, SafeTextView dateTv, LinearLayout dateView, ImageView lastIv,
      ImageView nextIv, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      LinearLayout trendChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.calculator = calculator;
    this.dateDownIv = dateDownIv;
    this.dateTv = dateTv;
    this.dateView = dateView;
    this.lastIv = lastIv;
    this.nextIv = nextIv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.trendChart = trendChart;
  }

  @NonNull
  public static LayoutFbLiveImportantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so the four-argument overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFbLiveImportantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFbLiveImportantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed on unchanged together with this layout's resource id.
    return ViewDataBinding.<LayoutFbLiveImportantBinding>inflateInternal(inflater, com.dxvs.android.R.layout.layout_fb_live_important, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutFbLiveImportantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must place the returned root view.
    return ViewDataBinding.<LayoutFbLiveImportantBinding>inflateInternal(inflater, com.dxvs.android.R.layout.layout_fb_live_important, null, false, component);
  }

  public static LayoutFbLiveImportantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFbLiveImportantBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast assumes it came from
    // layout_fb_live_important.
    return (LayoutFbLiveImportantBinding)bind(component, view, com.dxvs.android.R.layout.layout_fb_live_important);
  }
}
