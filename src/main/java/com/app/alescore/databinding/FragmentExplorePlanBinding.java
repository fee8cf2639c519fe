/*
 * Holds typed references to twenty-two views of the fragment_explore_plan layout and gives static
 * inflate and bind entry points for it. The views cover a banner pager, football and basketball
 * entries, a ranking section, sort labels and lists. Every overload ends in ViewDataBinding.bind
 * or inflateInternal with that layout id, and uses DataBindingUtil's default component when none
 * is passed. FragmentExplorePlanBindingImpl finds each view in the inflated tree and passes them
 * to the constructor, which stores them once in final fields.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public abstract class FragmentExplorePlanBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actionRecycler;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ViewPager bannerViewPager;

  /**
   * The football and basketball entries each come as a LinearLayout with its own icon and label,
   * so each label or icon can be reached without searching inside its container.
   */
  @NonNull
  public final LinearLayout basketball;

  @NonNull
  public final ImageView basketballIv;

  @NonNull
  public final SafeTextView basketballTv;

  /**
   * Holds slot 1 in the subclass's mapping, directly after the root.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final LinearLayout football;

  @NonNull
  public final ImageView footballIv;

  @NonNull
  public final SafeTextView footballTv;

  /**
   * Field names are camel case forms of underscore ids: hitChart, powerChart and rewardList come
   * from R.id.hit_chart, R.id.power_chart and R.id.reward_list.
   */
  @NonNull
  public final SafeTextView hitChart;

  @NonNull
  public final LinearLayout phbLabelView;

  @NonNull
  public final ConstraintLayout phbLayout;

  @NonNull
  public final RecyclerView phbRecycler;

  @NonNull
  public final SafeTextView powerChart;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the layout root: the subclass takes it from slot 0, so it is the same view as
   * getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SafeTextView rewardList;

  @NonNull
  public final SafeTextView rewardSort;

  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  @NonNull
  public final SafeTextView winRateSort;

  /**
   * The 22 view arguments are in alphabetical field order, and the subclass must pass them exactly
   * in that order. Seven are SafeTextView, three are RecyclerView and three are LinearLayout, so a
   * swap would compile and then bind the wrong view.
   */
  public FragmentExplorePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView actionRecycler, AppBarLayout appBarLayout, ConstraintLayout bannerLayout,
      ViewPager bannerViewPager, LinearLayout basketball, ImageView basketballIv,
      SafeTextView basketballTv, CoordinatorLayout contentLayout, LinearLayout football,
      ImageView footballIv, SafeTextView footballTv, SafeTextView hitChart,
      LinearLayout phbLabelView, ConstraintLayout phbLayout, RecyclerView phbRecycler,
      SafeTextView powerChart, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      SafeTextView rewardList, SafeTextView rewardSort, ViewPagerIndicator viewPagerIndicator,
      SafeTextView winRateSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionRecycler = actionRecycler;
    this.appBarLayout = appBarLayout;
    this.bannerLayout = bannerLayout;
    this.bannerViewPager = bannerViewPager;
    this.basketball = basketball;
    this.basketballIv = basketballIv;
    this.basketballTv = basketballTv;
    this.contentLayout = contentLayout;
    this.football = football;
    this.footballIv = footballIv;
    this.footballTv = footballTv;
    this.hitChart = hitChart;
    this.phbLabelView = phbLabelView;
    this.phbLayout = phbLayout;
    this.phbRecycler = phbRecycler;
    this.powerChart = powerChart;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rewardList = rewardList;
    this.rewardSort = rewardSort;
    this.viewPagerIndicator = viewPagerIndicator;
    this.winRateSort = winRateSort;
  }

  public static FragmentExplorePlanBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from fragment_explore_plan, or the one
    // already stored on that view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExplorePlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method returns a plain ViewDataBinding, so the result is cast to this type.
    return (FragmentExplorePlanBinding)bind(component, view, R.layout.fragment_explore_plan);
  }

  @NonNull
  public static FragmentExplorePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with a null root and attachToRoot false, so the tree is not attached and its XML layout
    // params are not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExplorePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A given root supplies layout params; attachToRoot true also adds the tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExplorePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal passes the layout id to DataBindingUtil.inflate, which inflates the tree and
    // creates the binding.
    return (FragmentExplorePlanBinding)inflateInternal(inflater, R.layout.fragment_explore_plan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentExplorePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return (FragmentExplorePlanBinding)inflateInternal(inflater, R.layout.fragment_explore_plan, null, false, component);
  }
}
