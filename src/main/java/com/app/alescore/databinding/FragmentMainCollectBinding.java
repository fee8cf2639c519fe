/*
 * Exposes typed references to eight views of fragment_main_collect (two tabs, two image views, a
 * status view, a title container, a pager and a tab layout), each assigned once through the
 * constructor. The static bind and inflate overloads all reach ViewDataBinding with
 * R.layout.fragment_main_collect. They fill in DataBindingUtil's default component when none is
 * given.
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

public abstract class FragmentMainCollectBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView bkTab;

  @NonNull
  public final SafeTextView fbTab;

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
   * A subclass supplies the views already cast; their order here is by name, not by their slot in
   * the view array.
   */
  public FragmentMainCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView bkTab, SafeTextView fbTab, ImageView searchIv, ImageView setIv, View statusView,
      ConstraintLayout titleView, ViewPager viewPager, DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkTab = bkTab;
    this.fbTab = fbTab;
    this.searchIv = searchIv;
    this.setIv = setIv;
    this.statusView = statusView;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  public static FragmentMainCollectBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainCollectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class the base builds, so the view has to come from
    // fragment_main_collect.
    return (FragmentMainCollectBinding)bind(component, view, R.layout.fragment_main_collect);
  }

  @Deprecated
  @NonNull
  public static FragmentMainCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params even when attachToRoot is false, in which case the view is not
    // added to it.
    return ViewDataBinding.<FragmentMainCollectBinding>inflateInternal(inflater, R.layout.fragment_main_collect, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top element's layout params are dropped and the view stays
    // detached.
    return ViewDataBinding.<FragmentMainCollectBinding>inflateInternal(inflater, R.layout.fragment_main_collect, null, false, component);
  }
}
