/*
 * Gives typed references to the recycler view, its swipe-refresh container and the title section
 * of layout_common_title_refresh_recycler, plus static factories that inflate that layout or bind
 * to an existing root. The title section is held as a LayoutCommonTitleViewBinding rather than a
 * view, so its inner views are reached through that nested binding. Every factory resolves through
 * ViewDataBinding by layout id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dxvs.android.R;

public abstract class LayoutCommonTitleRefreshRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * This is a nested binding for an included layout, not a View, so code that needs the title's
   * root or children must go through it.
   */
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  /**
   * Parameter order matches field order, and the subclass passes the nested binding as the last
   * argument.
   */
  public LayoutCommonTitleRefreshRecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      LayoutCommonTitleViewBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static LayoutCommonTitleRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonTitleRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout params; the view is not added.
    return ViewDataBinding.<LayoutCommonTitleRefreshRecyclerBinding>inflateInternal(inflater, R.layout.layout_common_title_refresh_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonTitleRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonTitleRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and the caller must add it.
    return ViewDataBinding.<LayoutCommonTitleRefreshRecyclerBinding>inflateInternal(inflater, R.layout.layout_common_title_refresh_recycler, null, false, component);
  }

  public static LayoutCommonTitleRefreshRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonTitleRefreshRecyclerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on the root of an inflated layout_common_title_refresh_recycler view, because the
    // lookup is keyed by that layout id and the result is cast to this type.
    return (LayoutCommonTitleRefreshRecyclerBinding)bind(component, view, R.layout.layout_common_title_refresh_recycler);
  }
}
