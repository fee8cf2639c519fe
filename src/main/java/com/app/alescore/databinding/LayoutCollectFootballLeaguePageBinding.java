/*
 * Holds typed references to the nine views with ids in layout_collect_football_league_page, plus
 * the static factories that inflate it or bind to an existing root. Every path resolves through
 * ViewDataBinding by layout id, which builds the concrete subclass and fills the fields through
 * the protected constructor. The views are an emptyTop ConstraintLayout, a collect-count image,
 * several SafeTextView texts, a swipe-refresh container with a recycler view, and a goalRootView
 * frame.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class LayoutCollectFootballLeaguePageBinding extends ViewDataBinding {
  /**
   * Four fields are SafeTextView; the subclass casts to that type, so the layout must declare
   * those ids with the same class.
   */
  @NonNull
  public final SafeTextView collectButtonTv;

  @NonNull
  public final SafeTextView collectCount;

  @NonNull
  public final ImageView collectCountIv;

  @NonNull
  public final ConstraintLayout emptyTop;

  @NonNull
  public final FrameLayout goalRootView;

  @NonNull
  public final SafeTextView noDataTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SafeTextView tuiJianTv;

  /**
   * Arguments arrive in alphabetical field order, which the subclass must follow when passing
   * views.
   */
  public LayoutCollectFootballLeaguePageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SafeTextView collectButtonTv, SafeTextView collectCount,
      ImageView collectCountIv, ConstraintLayout emptyTop, FrameLayout goalRootView,
      SafeTextView noDataTv, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      SafeTextView tuiJianTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectButtonTv = collectButtonTv;
    this.collectCount = collectCount;
    this.collectCountIv = collectCountIv;
    this.emptyTop = emptyTop;
    this.goalRootView = goalRootView;
    this.noDataTv = noDataTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tuiJianTv = tuiJianTv;
  }

  @NonNull
  public static LayoutCollectFootballLeaguePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCollectFootballLeaguePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params; the view is
    // not added.
    return ViewDataBinding.<LayoutCollectFootballLeaguePageBinding>inflateInternal(inflater, R.layout.layout_collect_football_league_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCollectFootballLeaguePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCollectFootballLeaguePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached without parent-derived layout params,
    // and the caller must add it.
    return ViewDataBinding.<LayoutCollectFootballLeaguePageBinding>inflateInternal(inflater, R.layout.layout_collect_football_league_page, null, false, component);
  }

  public static LayoutCollectFootballLeaguePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCollectFootballLeaguePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated layout_collect_football_league_page layout, because
    // the lookup is keyed by that id and the result is cast to this type.
    return (LayoutCollectFootballLeaguePageBinding)bind(component, view, R.layout.layout_collect_football_league_page);
  }
}
