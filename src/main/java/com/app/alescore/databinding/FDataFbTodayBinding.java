/*
 * Exposes the five views with ids in the f_data_fb_today layout, a sort control and a refreshable
 * list, and provides the static factories that create or wrap it. The factories without a
 * component fetch DataBindingUtil's default component, then call ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.f_data_fb_today. The concrete subclass finds the views and
 * passes them to the constructor.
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

import com.app.alescore.widget.SafeTextView;
import com.app.alescore.widget.VPSwipeRefreshLayout;
import com.dxvs.android.R;

public abstract class FDataFbTodayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VPSwipeRefreshLayout refreshLayout;

  @NonNull
  public final SafeTextView sort;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final LinearLayout sortView;

  /**
   * Parameters are alphabetical by field name, not in layout order: recyclerView comes first
   * although the subclass table gives it slot 5.
   */
  public FDataFbTodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, VPSwipeRefreshLayout refreshLayout, SafeTextView sort,
      ImageView sortIv, LinearLayout sortView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sort = sort;
    this.sortIv = sortIv;
    this.sortView = sortView;
  }

  /**
   * Inflates an unattached tree through the two-argument overload with the default component.
   */
  @NonNull
  public static FDataFbTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards the parent and attach flag, adding the default component.
   */
  @NonNull
  public static FDataFbTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation with a parent ends here; R.layout.f_data_fb_today is the layout inflated, and the
   * result is typed as this class.
   */
  @Deprecated
  @NonNull
  public static FDataFbTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FDataFbTodayBinding>inflateInternal(inflater, R.layout.f_data_fb_today, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FDataFbTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FDataFbTodayBinding>inflateInternal(inflater, R.layout.f_data_fb_today, null, false, component);
  }

  /**
   * Wraps a view already inflated from f_data_fb_today, using the default component.
   */
  public static FDataFbTodayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FDataFbTodayBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (FDataFbTodayBinding)bind(component, view, R.layout.f_data_fb_today);
  }
}
