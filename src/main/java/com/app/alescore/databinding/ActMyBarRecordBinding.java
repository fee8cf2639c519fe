/*
 * Typed references to the act_my_bar_record views, including a nested LayoutCommonTitleViewBinding
 * for the included title layout, plus static factories that inflate that layout or bind an
 * existing view tree. Every factory path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.act_my_bar_record. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActMyBarRecordBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView bar;

  @NonNull
  public final SafeTextView card;

  @NonNull
  public final ImageView cardIv;

  /**
   * The included title layout is held as its own binding, so its views are reached through
   * titleLayout's fields and not directly here.
   */
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DslTabLayout xTabLayout;

  /**
   * Stores the views the subclass resolved; _localFieldCount counts observed fields, and the
   * included title binding is one of them.
   */
  public ActMyBarRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView bar, SafeTextView card, ImageView cardIv, LayoutCommonTitleViewBinding titleLayout,
      ViewPager viewPager, DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bar = bar;
    this.card = card;
    this.cardIv = cardIv;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  @NonNull
  public static ActMyBarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters to the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMyBarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMyBarRecordBinding>inflateInternal(inflater, R.layout.act_my_bar_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActMyBarRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMyBarRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives a detached tree; the caller must add getRoot() to a view hierarchy.
    return ViewDataBinding.<ActMyBarRecordBinding>inflateInternal(inflater, R.layout.act_my_bar_record, null, false, component);
  }

  public static ActMyBarRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMyBarRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.act_my_bar_record, so view must be the root of a tree
    // inflated from that layout.
    return (ActMyBarRecordBinding)bind(component, view, R.layout.act_my_bar_record);
  }
}
