/*
 * Holds the two views of the f_fb_plan layout, a SwipeRefreshLayout root and a RecyclerView
 * according to the subclass's slot mapping, and offers static factories to inflate that layout or
 * wrap a view already inflated from it. Overloads without a component delegate to those with
 * DataBindingUtil's default component, and all of them end in ViewDataBinding.inflateInternal or
 * bind with R.layout.f_fb_plan.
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

public abstract class FFbPlanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Slot 0 in FFbPlanBindingImpl, i.e. the root of the layout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Stores the views unchanged; FFbPlanBindingImpl does the lookup and passes 0 fields.
   */
  public FFbPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FFbPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFbPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FFbPlanBinding>inflateInternal(inflater, R.layout.f_fb_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FFbPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFbPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<FFbPlanBinding>inflateInternal(inflater, R.layout.f_fb_plan, null, false, component);
  }

  public static FFbPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFbPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this layout's binding class for R.layout.f_fb_plan.
    return (FFbPlanBinding)bind(component, view, R.layout.f_fb_plan);
  }
}
