/*
 * Holds typed references to the views of the collect-center layout and offers static helpers that
 * create the binding for R.layout.act_collect_center. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one, and those do the actual
 * inflating or binding.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.dxvs.android.R;

public abstract class ActCollectCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final ImageView setIv;

  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DslTabLayout xTabLayout;

  /**
   * The concrete subclass locates the views and passes them in. _localFieldCount, the number of
   * observed fields, is forwarded to ViewDataBinding.
   */
  public ActCollectCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView searchIv, ImageView setIv, View statusView,
      ConstraintLayout titleView, ViewPager viewPager, DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.searchIv = searchIv;
    this.setIv = setIv;
    this.statusView = statusView;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActCollectCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActCollectCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActCollectCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates act_collect_center through ViewDataBinding with the given component, which may be
    // null.
    return ViewDataBinding.<ActCollectCenterBinding>inflateInternal(inflater, R.layout.act_collect_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActCollectCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActCollectCenterBinding>inflateInternal(inflater, R.layout.act_collect_center, null, false, component);
  }

  public static ActCollectCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCollectCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view was inflated from
    // act_collect_center.
    return (ActCollectCenterBinding)bind(component, view, R.layout.act_collect_center);
  }
}
