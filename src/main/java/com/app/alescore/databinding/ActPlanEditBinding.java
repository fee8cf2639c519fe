/*
 * Exposes the views of the act_plan_edit layout as final fields: image, text, container, tab and
 * pager views. Every static bind and inflate overload resolves to ViewDataBinding's bind or
 * inflateInternal with that layout id. DataBindingUtil's default component is used when none is
 * given. A subclass fills the fields through the constructor.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActPlanEditBinding extends ViewDataBinding {

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final SafeTextView actionTv;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed as a plain View, so callers get only base View methods unless they cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DslTabLayout xTabLayout;

  /**
   * Each reference is stored once. The argument order must match the casts the subclass makes from
   * its bindings array.
   */
  public ActPlanEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionIv, LinearLayout actionLayout, SafeTextView actionTv, ImageView backIv,
      View statusView, ConstraintLayout titleView, ViewPager viewPager,
      DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIv = actionIv;
    this.actionLayout = actionLayout;
    this.actionTv = actionTv;
    this.backIv = backIv;
    this.statusView = statusView;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  /**
   * Binds an existing view inflated from act_plan_edit, using the default component.
   */
  public static ActPlanEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPlanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPlanEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base bind to this binding type.
    return (ActPlanEditBinding)bind(component, view, R.layout.act_plan_edit);
  }

  @Deprecated
  @NonNull
  public static ActPlanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which layout is inflated, and the result is cast to this
    // type.
    return (ActPlanEditBinding)inflateInternal(inflater, R.layout.act_plan_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActPlanEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPlanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false produces a detached view.
    return (ActPlanEditBinding)inflateInternal(inflater, R.layout.act_plan_edit, null, false, component);
  }
}
