/*
 * Holds typed references to the thirteen views of the fragment_explore_forecast layout, and offers
 * static ways to get them either by inflating that layout or by binding to a view already inflated
 * from it. Every bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * this same layout resource. When the caller gives no component, the overloads pass
 * DataBindingUtil's default one. The fields are final and are set once by the constructor.
 * FragmentExploreForecastBindingImpl calls that constructor after finding each view in the
 * inflated tree, so callers read the fields directly instead of searching the tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public abstract class FragmentExploreForecastBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ViewPager bannerViewPager;

  @NonNull
  public final ImageView closeAll;

  @NonNull
  public final ImageView closePopup;

  @NonNull
  public final LinearLayout hintView;

  @NonNull
  public final LinearLayout lockLayout;

  @NonNull
  public final SafeTextView lockTv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the root of the layout: the subclass takes it from slot 0 of the mapped views, so it
   * is the same view that getRoot() returns.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView subRecyclerView;

  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  public FragmentExploreForecastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout bannerLayout, ViewPager bannerViewPager,
      ImageView closeAll, ImageView closePopup, LinearLayout hintView, LinearLayout lockLayout,
      SafeTextView lockTv, ImageView nextIv, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, RecyclerView subRecyclerView,
      ViewPagerIndicator viewPagerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bannerLayout = bannerLayout;
    this.bannerViewPager = bannerViewPager;
    this.closeAll = closeAll;
    this.closePopup = closePopup;
    this.hintView = hintView;
    this.lockLayout = lockLayout;
    this.lockTv = lockTv;
    this.nextIv = nextIv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.subRecyclerView = subRecyclerView;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  /**
   * Returns the binding for a view that is already the root of an inflated
   * fragment_explore_forecast tree, using the default component. DataBindingUtil hands back the
   * binding already stored on that view if there is one.
   */
  public static FragmentExploreForecastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExploreForecastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base method returns a plain ViewDataBinding, so the result is cast to this type.
    return (FragmentExploreForecastBinding)bind(component, view, R.layout.fragment_explore_forecast);
  }

  @NonNull
  public static FragmentExploreForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, which passes a null root and attachToRoot
    // false. The new tree is therefore not added to any parent, and its XML layout params are not
    // resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExploreForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root and attachToRoot false, root only supplies layout params; with true, the
    // inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal hands the layout id to DataBindingUtil.inflate, which inflates the tree and
    // builds the binding for it.
    return (FragmentExploreForecastBinding)inflateInternal(inflater, R.layout.fragment_explore_forecast, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentExploreForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return (FragmentExploreForecastBinding)inflateInternal(inflater, R.layout.fragment_explore_forecast, null, false, component);
  }
}
