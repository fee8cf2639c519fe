/*
 * Holds typed references to the views of the fragment_explore_program layout, so callers reach
 * each view through a field instead of searching the tree by id. An instance comes from an inflate
 * overload, which builds the view tree, or from bind, which wraps a tree that already exists. Both
 * paths go through ViewDataBinding with the layout id, and FragmentExploreProgramBindingImpl fills
 * every field from its index table. Every field is final and set once in the constructor, so the
 * references stay fixed for the life of the binding. The class exposes views only and declares no
 * binding variables.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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

/**
 * Instances are the Impl subclass, whose constructor resolves each view; other code should work
 * through this type's fields and static factories.
 */
public abstract class FragmentExploreProgramBinding extends ViewDataBinding {

  /**
   * Each field type must match the class of the view at its slot, because the Impl casts every
   * looked-up view to this type; a view of another class makes that cast throw ClassCastException
   * during inflation.
   */
  @NonNull
  public final ConstraintLayout allExpert;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView ballBar;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ViewPager bannerViewPager;

  @NonNull
  public final SafeTextView barDesc;

  @NonNull
  public final SafeTextView barTitle;

  @NonNull
  public final LinearLayout basketball;

  @NonNull
  public final ImageView basketballIv;

  @NonNull
  public final SafeTextView basketballTv;

  /**
   * Typed as plain View, so only View methods are available on it; calculatorIv and calculatorTv
   * are separate fields with their own types, and the same pattern holds for exclusiveGen,
   * todayPrediction, trendMap and winPlan.
   */
  @NonNull
  public final View calculator;

  @NonNull
  public final ImageView calculatorIv;

  @NonNull
  public final TextView calculatorTv;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final View exclusiveGen;

  @NonNull
  public final ImageView exclusiveGenIv;

  @NonNull
  public final TextView exclusiveGenTag;

  @NonNull
  public final TextView exclusiveGenTv;

  @NonNull
  public final CardView expertPackage;

  @NonNull
  public final LinearLayout football;

  @NonNull
  public final ImageView footballIv;

  @NonNull
  public final SafeTextView footballTv;

  @NonNull
  public final SafeTextView modelDesc;

  @NonNull
  public final CardView modelPackage;

  @NonNull
  public final SafeTextView modelTitle;

  @NonNull
  public final ViewPager newsViewPager;

  @NonNull
  public final ViewPagerIndicator newsViewPagerIndicator;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final TextSwitcher noticeTextSwitcher;

  @NonNull
  public final SafeTextView packageDesc;

  @NonNull
  public final SafeTextView packageTitle;

  @NonNull
  public final TextView phbLabelTv;

  @NonNull
  public final ConstraintLayout phbLayout;

  @NonNull
  public final ImageView phbNextIv;

  @NonNull
  public final RecyclerView phbRecycler;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root of the inflated tree: the Impl takes it from bindings[0], the slot mapBindings
   * reserves for the root view.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SafeTextView rewardSort;

  @NonNull
  public final View todayPrediction;

  @NonNull
  public final ImageView todayPredictionIv;

  @NonNull
  public final TextView todayPredictionTag;

  @NonNull
  public final TextView todayPredictionTv;

  @NonNull
  public final LinearLayout topMatchLayout;

  @NonNull
  public final RecyclerView topMatchRecycler;

  @NonNull
  public final View trendMap;

  @NonNull
  public final ImageView trendMapIv;

  @NonNull
  public final TextView trendMapTv;

  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  @NonNull
  public final View winPlan;

  @NonNull
  public final ImageView winPlanIv;

  @NonNull
  public final TextView winPlanTag;

  @NonNull
  public final TextView winPlanTv;

  @NonNull
  public final SafeTextView winRateSort;

  /**
   * After the component, the root and the observed-field count, there is one argument per view in
   * alphabetical field order, which is not the order of the Impl's index table; a view passed in
   * the wrong position lands in the wrong field unless its cast fails.
   */
  public FragmentExploreProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout allExpert, AppBarLayout appBarLayout, CardView ballBar,
      ConstraintLayout bannerLayout, ViewPager bannerViewPager, SafeTextView barDesc,
      SafeTextView barTitle, LinearLayout basketball, ImageView basketballIv,
      SafeTextView basketballTv, View calculator, ImageView calculatorIv, TextView calculatorTv,
      CoordinatorLayout contentLayout, View exclusiveGen, ImageView exclusiveGenIv,
      TextView exclusiveGenTag, TextView exclusiveGenTv, CardView expertPackage,
      LinearLayout football, ImageView footballIv, SafeTextView footballTv, SafeTextView modelDesc,
      CardView modelPackage, SafeTextView modelTitle, ViewPager newsViewPager,
      ViewPagerIndicator newsViewPagerIndicator, LinearLayout noticeLayout,
      TextSwitcher noticeTextSwitcher, SafeTextView packageDesc, SafeTextView packageTitle,
      TextView phbLabelTv, ConstraintLayout phbLayout, ImageView phbNextIv,
      RecyclerView phbRecycler, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      SafeTextView rewardSort, View todayPrediction, ImageView todayPredictionIv,
      TextView todayPredictionTag, TextView todayPredictionTv, LinearLayout topMatchLayout,
      RecyclerView topMatchRecycler, View trendMap, ImageView trendMapIv, TextView trendMapTv,
      ViewPagerIndicator viewPagerIndicator, View winPlan, ImageView winPlanIv,
      TextView winPlanTag, TextView winPlanTv, SafeTextView winRateSort) {
    // ViewDataBinding records the root and component and sizes its table of observed fields from
    // _localFieldCount, which the Impl passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.allExpert = allExpert;
    this.appBarLayout = appBarLayout;
    this.ballBar = ballBar;
    this.bannerLayout = bannerLayout;
    this.bannerViewPager = bannerViewPager;
    this.barDesc = barDesc;
    this.barTitle = barTitle;
    this.basketball = basketball;
    this.basketballIv = basketballIv;
    this.basketballTv = basketballTv;
    this.calculator = calculator;
    this.calculatorIv = calculatorIv;
    this.calculatorTv = calculatorTv;
    this.contentLayout = contentLayout;
    this.exclusiveGen = exclusiveGen;
    this.exclusiveGenIv = exclusiveGenIv;
    this.exclusiveGenTag = exclusiveGenTag;
    this.exclusiveGenTv = exclusiveGenTv;
    this.expertPackage = expertPackage;
    this.football = football;
    this.footballIv = footballIv;
    this.footballTv = footballTv;
    this.modelDesc = modelDesc;
    this.modelPackage = modelPackage;
    this.modelTitle = modelTitle;
    this.newsViewPager = newsViewPager;
    this.newsViewPagerIndicator = newsViewPagerIndicator;
    this.noticeLayout = noticeLayout;
    this.noticeTextSwitcher = noticeTextSwitcher;
    this.packageDesc = packageDesc;
    this.packageTitle = packageTitle;
    this.phbLabelTv = phbLabelTv;
    this.phbLayout = phbLayout;
    this.phbNextIv = phbNextIv;
    this.phbRecycler = phbRecycler;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rewardSort = rewardSort;
    this.todayPrediction = todayPrediction;
    this.todayPredictionIv = todayPredictionIv;
    this.todayPredictionTag = todayPredictionTag;
    this.todayPredictionTv = todayPredictionTv;
    this.topMatchLayout = topMatchLayout;
    this.topMatchRecycler = topMatchRecycler;
    this.trendMap = trendMap;
    this.trendMapIv = trendMapIv;
    this.trendMapTv = trendMapTv;
    this.viewPagerIndicator = viewPagerIndicator;
    this.winPlan = winPlan;
    this.winPlanIv = winPlanIv;
    this.winPlanTag = winPlanTag;
    this.winPlanTv = winPlanTv;
    this.winRateSort = winRateSort;
  }

  /**
   * Uses the default DataBindingComponent set through DataBindingUtil; with attachToRoot true the
   * new tree is added to root, and with false root only supplies layout parameters.
   */
  @NonNull
  public static FragmentExploreProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Builds a detached tree with no parent, so the caller has to add the root view to a container.
   */
  @NonNull
  public static FragmentExploreProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExploreProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id through DataBindingUtil and returns the binding
    // created for it, cast to this type.
    return ViewDataBinding.<FragmentExploreProgramBinding>inflateInternal(inflater, R.layout.fragment_explore_program, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentExploreProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with root null and attachToRoot false.
    return ViewDataBinding.<FragmentExploreProgramBinding>inflateInternal(inflater, R.layout.fragment_explore_program, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_explore_program, such as a fragment's root
   * view, using the default component.
   */
  public static FragmentExploreProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExploreProgramBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the layout id to a binding class and builds it over view; the
    // cast holds because this id maps to a FragmentExploreProgramBinding subclass.
    return (FragmentExploreProgramBinding)bind(component, view, R.layout.fragment_explore_program);
  }
}
