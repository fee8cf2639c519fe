/*
 * Typed references to the act_my_explorer_plan_list views: a date selector and a filter selector,
 * each with text and a dropdown icon, a RecyclerView inside a SwipeRefreshLayout, and the included
 * title binding. Static factories inflate R.layout.act_my_explorer_plan_list through
 * ViewDataBinding.inflateInternal or wrap an existing tree with bind. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActMyExplorerPlanListBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView dateTv;

  /**
   * Container for the date selector; dateTv and downIv are its text and icon.
   */
  @NonNull
  public final LinearLayout dateView;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final ImageView downIv2;

  @NonNull
  public final SafeTextView filterTv;

  /**
   * Container for the filter selector, with filterTv and downIv2 as its text and icon.
   */
  @NonNull
  public final LinearLayout filterView;

  /**
   * List of plans; its adapter and layout manager are set by callers, not here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Binding of the included title layout, reached through its own fields.
   */
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  /**
   * Fields are set once from views the subclass mapped; _localFieldCount counts observed fields,
   * the title binding among them.
   */
  public ActMyExplorerPlanListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SafeTextView dateTv, LinearLayout dateView, ImageView downIv,
      ImageView downIv2, SafeTextView filterTv, LinearLayout filterView, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, LayoutCommonTitleViewBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTv = dateTv;
    this.dateView = dateView;
    this.downIv = downIv;
    this.downIv2 = downIv2;
    this.filterTv = filterTv;
    this.filterView = filterView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActMyExplorerPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the result is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMyExplorerPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMyExplorerPlanListBinding>inflateInternal(inflater, R.layout.act_my_explorer_plan_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActMyExplorerPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMyExplorerPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets no parent layout parameters until it is added to a
    // hierarchy.
    return ViewDataBinding.<ActMyExplorerPlanListBinding>inflateInternal(inflater, R.layout.act_my_explorer_plan_list, null, false, component);
  }

  public static ActMyExplorerPlanListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMyExplorerPlanListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by R.layout.act_my_explorer_plan_list, so view must be the root of a
    // tree inflated from that layout.
    return (ActMyExplorerPlanListBinding)bind(component, view, R.layout.act_my_explorer_plan_list);
  }
}
