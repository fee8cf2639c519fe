/*
 * Gives typed access to a layout whose two views are a RecyclerView and the SwipeRefreshLayout
 * around it. Instances come from inflating the layout or from binding an existing view. The
 * overloads without a component fetch the default one and delegate to the deprecated forms, which
 * pass this layout's resource id to the base class.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dxvs.android.R;

public abstract class LayoutRefreshRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * refreshLayout is the root view in the implementing subclass, so it is also the view the
   * binding's root refers to.
   */
  public LayoutRefreshRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Inflates with no parent, so no layout params from a container are applied to the root.
   */
  @NonNull
  public static LayoutRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Single funnel for parentless inflation, shared by the overload above.
   */
  @NonNull
  @Deprecated
  public static LayoutRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.layout_refresh_recycler, null, false, component);
  }

  /**
   * attachToRoot true adds the new view to root. With false, root only supplies layout params.
   */
  @NonNull
  public static LayoutRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.layout_refresh_recycler, root, attachToRoot, component);
  }

  /**
   * Reuses a view already inflated from this layout rather than creating one.
   */
  public static LayoutRefreshRecyclerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRefreshRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class's general binding to this layout's type.
    return (LayoutRefreshRecyclerBinding)bind(component, view, R.layout.layout_refresh_recycler);
  }
}
