/*
 * Exposes typed references to the four views with ids in layout_collect_fb_match, along with
 * static factories to inflate it or wrap an existing root view. Each factory resolves through
 * ViewDataBinding by layout id, which builds the concrete subclass. That subclass fills the fields
 * through the protected constructor: a swipe-refresh container, a recycler view, a closeAll image
 * and a goalRootView frame.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dxvs.android.R;

public abstract class LayoutCollectFbMatchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeAll;

  @NonNull
  public final FrameLayout goalRootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Parameters are in alphabetical field order, and the subclass must match this order when
   * passing views.
   */
  public LayoutCollectFbMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeAll, FrameLayout goalRootView, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeAll = closeAll;
    this.goalRootView = goalRootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static LayoutCollectFbMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCollectFbMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout params; the returned view is
    // not added to it.
    return ViewDataBinding.<LayoutCollectFbMatchBinding>inflateInternal(inflater, R.layout.layout_collect_fb_match, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCollectFbMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCollectFbMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so LayoutInflater builds no layout params for the root and the caller
    // attaches it later.
    return ViewDataBinding.<LayoutCollectFbMatchBinding>inflateInternal(inflater, R.layout.layout_collect_fb_match, null, false, component);
  }

  public static LayoutCollectFbMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCollectFbMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_collect_fb_match layout, since the lookup is
    // keyed by that layout id.
    return (LayoutCollectFbMatchBinding)bind(component, view, R.layout.layout_collect_fb_match);
  }
}
