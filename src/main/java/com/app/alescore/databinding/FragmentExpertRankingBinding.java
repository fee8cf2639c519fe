/*
 * Binds the views of the fragment_expert_ranking layout to typed final fields and declares three
 * bindable properties: the owning FragmentExpertRanking, an int sort mode and an int content mode.
 * Each setter is abstract, so a concrete subclass updates its backing field and the views, while
 * the getters only read the protected fields. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout id, and bind attaches to an existing view tree
 * from it; both fall back to the default binding component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.fragment.FragmentExpertRanking;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FragmentExpertRankingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout basketball;

  @NonNull
  public final ImageView basketballIv;

  @NonNull
  public final SafeTextView basketballTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout contentModeLayout;

  @NonNull
  public final LinearLayout football;

  @NonNull
  public final ImageView footballIv;

  @NonNull
  public final SafeTextView footballTv;

  @NonNull
  public final SafeTextView hitChart;

  @NonNull
  public final LinearLayout phbLabelView;

  @NonNull
  public final ConstraintLayout phbLayout;

  @NonNull
  public final LinearLayout phbNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SafeTextView rewardChart;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final SafeTextView titleTv;

  /**
   * Null until setFragment is called, so getFragment can return null and callers must check.
   */
  @Bindable
  protected FragmentExpertRanking mFragment;

  /**
   * Both int modes read 0 until their setters run, and this class places no range on the values.
   */
  @Bindable
  protected int mSortMode;

  @Bindable
  protected int mContentMode;

  public FragmentExpertRankingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout basketball, ImageView basketballIv,
      SafeTextView basketballTv, ImageView closeIv, ConstraintLayout contentModeLayout,
      LinearLayout football, ImageView footballIv, SafeTextView footballTv, SafeTextView hitChart,
      LinearLayout phbLabelView, ConstraintLayout phbLayout, LinearLayout phbNext,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, SafeTextView rewardChart,
      LinearLayout searchLayout, View statusBarView, SafeTextView titleTv) {
    // Each parameter is stored in the field of the same name, so callers must pass views in
    // exactly this order; the types alone do not catch a swap between two views of the same class,
    // e.g. basketballTv and footballTv.
    super(_bindingComponent, _root, _localFieldCount);
    this.basketball = basketball;
    this.basketballIv = basketballIv;
    this.basketballTv = basketballTv;
    this.closeIv = closeIv;
    this.contentModeLayout = contentModeLayout;
    this.football = football;
    this.footballIv = footballIv;
    this.footballTv = footballTv;
    this.hitChart = hitChart;
    this.phbLabelView = phbLabelView;
    this.phbLayout = phbLayout;
    this.phbNext = phbNext;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rewardChart = rewardChart;
    this.searchLayout = searchLayout;
    this.statusBarView = statusBarView;
    this.titleTv = titleTv;
  }

  /**
   * Accepts null, which leaves the fragment property empty.
   */
  public abstract void setFragment(@Nullable FragmentExpertRanking fragment);

  @Nullable
  public FragmentExpertRanking getFragment() {
    return mFragment;
  }

  public abstract void setSortMode(int sortMode);

  public int getSortMode() {
    return mSortMode;
  }

  public abstract void setContentMode(int contentMode);

  public int getContentMode() {
    return mContentMode;
  }

  @NonNull
  public static FragmentExpertRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExpertRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpertRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A component other than the default lets that component supply the binding adapters used for
    // this layout.
    return ViewDataBinding.<FragmentExpertRankingBinding>inflateInternal(inflater, R.layout.fragment_expert_ranking, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentExpertRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExpertRankingBinding>inflateInternal(inflater, R.layout.fragment_expert_ranking, null, false, component);
  }

  public static FragmentExpertRankingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExpertRankingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_expert_ranking.
    return (FragmentExpertRankingBinding)bind(component, view, R.layout.fragment_expert_ranking);
  }
}
