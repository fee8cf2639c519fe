/*
 * Holds final references to the views of activity_explore_pro_user_home and provides static
 * factories that bind an existing root or inflate the layout. Each factory without a component
 * fetches DataBindingUtil's default component and delegates to a deprecated variant. That variant
 * passes this layout's id to ViewDataBinding's bind or inflateInternal and casts the result to
 * this type. Fields are set once, in the constructor, and never reassigned.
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

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Here collect is a LinearLayout, with collectImg and collectTv as separate fields, and the screen
 * has three RecyclerViews: recyclerView, subRecyclerView and nearResultRecycler.
 */
public abstract class ActivityExploreProUserHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View centerLine;

  @NonNull
  public final LinearLayout collect;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final SafeTextView collectTv;

  @NonNull
  public final CoordinatorLayout contentLayout2;

  @NonNull
  public final View line;

  @NonNull
  public final SafeTextView loveMath;

  @NonNull
  public final RecyclerView nearResultRecycler;

  @NonNull
  public final SafeTextView nearResultTv;

  @NonNull
  public final LinearLayout nearResultView;

  @NonNull
  public final SafeTextView profitDesc;

  @NonNull
  public final SafeTextView profitTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View statusView;

  @NonNull
  public final RecyclerView subRecyclerView;

  @NonNull
  public final SafeTextView textTJ;

  @NonNull
  public final SafeTextView titleUser;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final View topLine;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final SafeTextView userName;

  @NonNull
  public final SafeTextView winRateDesc;

  @NonNull
  public final SafeTextView winRateTv;

  @NonNull
  public final ConstraintLayout winRateView;

  /**
   * After the first three parameters, the view arguments follow alphabetical field order. Several
   * RecyclerView, View and SafeTextView parameters sit side by side, so the order must be kept
   * exactly, because a swap still compiles.
   */
  public ActivityExploreProUserHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ImageView backIv, View centerLine,
      LinearLayout collect, ImageView collectImg, SafeTextView collectTv,
      CoordinatorLayout contentLayout2, View line, SafeTextView loveMath,
      RecyclerView nearResultRecycler, SafeTextView nearResultTv, LinearLayout nearResultView,
      SafeTextView profitDesc, SafeTextView profitTv, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, View statusView, RecyclerView subRecyclerView,
      SafeTextView textTJ, SafeTextView titleUser, ConstraintLayout titleView, View topLine,
      ImageView userLogo, SafeTextView userName, SafeTextView winRateDesc, SafeTextView winRateTv,
      ConstraintLayout winRateView) {
    // The base class stores component, root and observed-field count before any view field below
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backIv = backIv;
    this.centerLine = centerLine;
    this.collect = collect;
    this.collectImg = collectImg;
    this.collectTv = collectTv;
    this.contentLayout2 = contentLayout2;
    this.line = line;
    this.loveMath = loveMath;
    this.nearResultRecycler = nearResultRecycler;
    this.nearResultTv = nearResultTv;
    this.nearResultView = nearResultView;
    this.profitDesc = profitDesc;
    this.profitTv = profitTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.subRecyclerView = subRecyclerView;
    this.textTJ = textTJ;
    this.titleUser = titleUser;
    this.titleView = titleView;
    this.topLine = topLine;
    this.userLogo = userLogo;
    this.userName = userName;
    this.winRateDesc = winRateDesc;
    this.winRateTv = winRateTv;
    this.winRateView = winRateView;
  }

  /**
   * Binds a view that was inflated elsewhere, using the default component; view must be the root
   * of activity_explore_pro_user_home.
   */
  public static ActivityExploreProUserHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExploreProUserHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a ViewDataBinding whose subclass is chosen by the layout id, which makes
    // the cast to this type hold.
    return (ActivityExploreProUserHomeBinding)bind(component, view, R.layout.activity_explore_pro_user_home);
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the caller attaches getRoot()
   * itself.
   */
  @NonNull
  public static ActivityExploreProUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExploreProUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Example: inflate(inflater, parent, true, null) inflates the layout and adds it to parent in
    // one step.
    return (ActivityExploreProUserHomeBinding)inflateInternal(inflater, R.layout.activity_explore_pro_user_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExploreProUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: the inflated root's layout_ attributes are not applied, because no
    // parent generates layout params for it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExploreProUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null and false leave the new root detached, so it must be added to a parent or set as
    // content before it is shown.
    return (ActivityExploreProUserHomeBinding)inflateInternal(inflater, R.layout.activity_explore_pro_user_home, null, false, component);
  }
}
