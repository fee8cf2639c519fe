/*
 * Exposes the eight views of the f_fb_lian_sai_qiu_dui layout as public fields set once in the
 * constructor: four SafeTextView labels, three RecyclerViews and a SwipeRefreshLayout. Static
 * factories create the binding. The inflate overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and end in ViewDataBinding.inflateInternal with this
 * layout id. The bind overloads wrap a view that is already inflated instead.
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

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FFbLianSaiQiuDuiBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView label01;

  @NonNull
  public final SafeTextView label02;

  @NonNull
  public final SafeTextView label03;

  @NonNull
  public final SafeTextView label04;

  @NonNull
  public final RecyclerView leftRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rightRecycler;

  @NonNull
  public final RecyclerView subRecyclerView;

  /**
   * The base constructor receives only the component, root and local field count; the eight views
   * are stored here.
   */
  public FFbLianSaiQiuDuiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView label01, SafeTextView label02, SafeTextView label03, SafeTextView label04,
      RecyclerView leftRecycler, SwipeRefreshLayout refreshLayout, RecyclerView rightRecycler,
      RecyclerView subRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label01 = label01;
    this.label02 = label02;
    this.label03 = label03;
    this.label04 = label04;
    this.leftRecycler = leftRecycler;
    this.refreshLayout = refreshLayout;
    this.rightRecycler = rightRecycler;
    this.subRecyclerView = subRecyclerView;
  }

  @NonNull
  public static FFbLianSaiQiuDuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFbLianSaiQiuDuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; root may be null when there is
    // no parent.
    return ViewDataBinding.<FFbLianSaiQiuDuiBinding>inflateInternal(inflater, R.layout.f_fb_lian_sai_qiu_dui, root, attachToRoot, component);
  }

  @NonNull
  public static FFbLianSaiQiuDuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFbLianSaiQiuDuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller has to add the root view of the returned binding to a
    // container itself.
    return ViewDataBinding.<FFbLianSaiQiuDuiBinding>inflateInternal(inflater, R.layout.f_fb_lian_sai_qiu_dui, null, false, component);
  }

  public static FFbLianSaiQiuDuiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFbLianSaiQiuDuiBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from f_fb_lian_sai_qiu_dui; the
    // cast relies on that layout id.
    return (FFbLianSaiQiuDuiBinding)bind(component, view, R.layout.f_fb_lian_sai_qiu_dui);
  }
}
