/*
 * Holds the four typed view references of the news layout and the static factories that create its
 * binding. The overloads without a component fetch DataBindingUtil's default component and forward
 * to the deprecated overloads, which call inflateInternal with R.layout.fragment_main_news. bind
 * does the same for a view that is already inflated.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.dxvs.android.R;

public abstract class FragmentMainNewsBinding extends ViewDataBinding {
  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DslTabLayout xTabLayout;

  /**
   * A subclass passes the views it looked up, in this order, together with the number of
   * observable fields it tracks.
   */
  public FragmentMainNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusView, ConstraintLayout titleView, ViewPager viewPager,
      DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  @NonNull
  public static FragmentMainNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot true, the layout is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentMainNewsBinding>inflateInternal(inflater, R.layout.fragment_main_news, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout parameters apply and nothing is attached.
    return ViewDataBinding.<FragmentMainNewsBinding>inflateInternal(inflater, R.layout.fragment_main_news, null, false, component);
  }

  public static FragmentMainNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (FragmentMainNewsBinding)bind(component, view, R.layout.fragment_main_news);
  }
}
