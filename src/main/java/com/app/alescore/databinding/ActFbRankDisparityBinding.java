/*
 * Holds the views of the rank-disparity screen: a title bar with back, help and close controls, a
 * swipe-refresh list and a FrameLayout. It also offers bind and inflate entry points for
 * act_fb_rank_disparity that all finish in ViewDataBinding with that layout id and cast the result
 * to this type.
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

public abstract class ActFbRankDisparityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView closeAll;

  @NonNull
  public final FrameLayout goalRootView;

  @NonNull
  public final ImageView help;

  @NonNull
  public final SafeTextView helpMs;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A plain View rather than a layout.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout titleView;

  /**
   * Arguments are positional and follow alphabetical field order; the concrete subclass pulls each
   * one from its slot in the bindings array.
   */
  public ActFbRankDisparityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView closeAll, FrameLayout goalRootView, ImageView help,
      SafeTextView helpMs, ImageView ivTriangle, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, View statusView, ConstraintLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.closeAll = closeAll;
    this.goalRootView = goalRootView;
    this.help = help;
    this.helpMs = helpMs;
    this.ivTriangle = ivTriangle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.titleView = titleView;
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static ActFbRankDisparityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActFbRankDisparityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from act_fb_rank_disparity.
    return (ActFbRankDisparityBinding)bind(component, view, R.layout.act_fb_rank_disparity);
  }

  /**
   * Inflates with no parent, so the new root is not attached anywhere.
   */
  @NonNull
  public static ActFbRankDisparityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActFbRankDisparityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent; the binding returned is the same
    // either way.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFbRankDisparityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ActFbRankDisparityBinding)inflateInternal(inflater, R.layout.act_fb_rank_disparity, parent, attachToParent, component);
  }

  /**
   * Same effect as inflate(inflater), but with an explicitly supplied component.
   */
  @Deprecated
  @NonNull
  public static ActFbRankDisparityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActFbRankDisparityBinding)inflateInternal(inflater, R.layout.act_fb_rank_disparity, null, false, component);
  }
}
