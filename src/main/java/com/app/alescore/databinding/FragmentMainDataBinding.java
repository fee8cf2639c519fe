/*
 * Gives typed access to eight views of fragment_main_data (two image views, two tabs, a status
 * view, a title container, a pager and a tab layout), each assigned once in the constructor. Every
 * static bind and inflate overload delegates to ViewDataBinding with R.layout.fragment_main_data.
 * The overloads without a component use DataBindingUtil's default component.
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
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FragmentMainDataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final SafeTextView bkTab;

  @NonNull
  public final SafeTextView fbTab;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DslTabLayout xTabLayout;

  /**
   * Receives views already cast by the subclass, ordered by name rather than by array slot.
   */
  public FragmentMainDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, SafeTextView bkTab, SafeTextView fbTab, ImageView searchIv, View statusView,
      ConstraintLayout titleView, ViewPager viewPager, DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bkTab = bkTab;
    this.fbTab = fbTab;
    this.searchIv = searchIv;
    this.statusView = statusView;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  public static FragmentMainDataBinding bind(@NonNull View view) {
    // Binds an existing view inflated from this layout through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class the base resolves, so the view must have been
    // inflated from fragment_main_data.
    return (FragmentMainDataBinding)bind(component, view, R.layout.fragment_main_data);
  }

  @Deprecated
  @NonNull
  public static FragmentMainDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params; attachToRoot alone controls whether the view is added to it.
    return ViewDataBinding.<FragmentMainDataBinding>inflateInternal(inflater, R.layout.fragment_main_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the top element's layout params are ignored and the returned view is not
    // attached anywhere.
    return ViewDataBinding.<FragmentMainDataBinding>inflateInternal(inflater, R.layout.fragment_main_data, null, false, component);
  }
}
