/*
 * Holds typed references to the views of the act_my_explorer_take_coin_by_history layout, two text
 * views, a refresh container, a list and the included title binding, assigned once in the
 * constructor. The inflate overloads create a fresh tree from that resource, while the bind
 * overloads wrap an existing one. The shorter overload of each supplies DataBindingUtil's default
 * component and calls a longer one. ActMyExplorerTakeCoinByHistoryBindingImpl extends this class
 * and supplies the views.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActMyExplorerTakeCoinByHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Binding object for the included title layout, not a view.
   */
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  @NonNull
  public final SafeTextView topCoinTv;

  @NonNull
  public final SafeTextView topDateTv;

  /**
   * Arguments come in alphabetical field order; ActMyExplorerTakeCoinByHistoryBindingImpl passes 1
   * for _localFieldCount.
   */
  public ActMyExplorerTakeCoinByHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      LayoutCommonTitleViewBinding titleLayout, SafeTextView topCoinTv, SafeTextView topDateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
    this.topCoinTv = topCoinTv;
    this.topDateTv = topDateTv;
  }

  /**
   * Unattached inflation using the default component.
   */
  @NonNull
  public static ActMyExplorerTakeCoinByHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the default component and delegates; a null root is allowed.
   */
  @NonNull
  public static ActMyExplorerTakeCoinByHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.act_my_explorer_take_coin_by_history, attaching to root only when
   * attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ActMyExplorerTakeCoinByHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMyExplorerTakeCoinByHistoryBinding>inflateInternal(inflater, R.layout.act_my_explorer_take_coin_by_history, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the new tree stays detached.
   */
  @NonNull
  @Deprecated
  public static ActMyExplorerTakeCoinByHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMyExplorerTakeCoinByHistoryBinding>inflateInternal(inflater, R.layout.act_my_explorer_take_coin_by_history, null, false, component);
  }

  /**
   * Wraps an already inflated tree with the default component.
   */
  public static ActMyExplorerTakeCoinByHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Gives the layout id so the matching binding is built over view, then casts it to this type.
   */
  @Deprecated
  public static ActMyExplorerTakeCoinByHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActMyExplorerTakeCoinByHistoryBinding)bind(component, view, R.layout.act_my_explorer_take_coin_by_history);
  }
}
