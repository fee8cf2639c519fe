/*
 * Holds typed references to the list, refresh container and included title binding of the
 * act_my_explorer_take_history layout, each assigned once in the constructor. The inflate
 * overloads create a tree from that resource, and the bind overloads wrap one that already exists.
 * The shorter overload of each adds DataBindingUtil's default component and calls a longer one,
 * which reaches ViewDataBinding.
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

import com.dxvs.android.R;

public abstract class ActMyExplorerTakeHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A binding for the included title layout rather than a view.
   */
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  /**
   * Takes its views in alphabetical field order, after the observed local field count.
   */
  public ActMyExplorerTakeHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      LayoutCommonTitleViewBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * Inflates with no parent through the two-argument overload.
   */
  @NonNull
  public static ActMyExplorerTakeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the default component; root may be null.
   */
  @NonNull
  public static ActMyExplorerTakeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.act_my_explorer_take_history, attaching to root only when attachToRoot is
   * true.
   */
  @NonNull
  @Deprecated
  public static ActMyExplorerTakeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMyExplorerTakeHistoryBinding>inflateInternal(inflater, R.layout.act_my_explorer_take_history, root, attachToRoot, component);
  }

  /**
   * Same resource with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActMyExplorerTakeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMyExplorerTakeHistoryBinding>inflateInternal(inflater, R.layout.act_my_explorer_take_history, null, false, component);
  }

  /**
   * Binds an existing tree using the default component.
   */
  public static ActMyExplorerTakeHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Supplies the layout id so the matching binding is created over view, then narrows it to this
   * type.
   */
  @Deprecated
  public static ActMyExplorerTakeHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActMyExplorerTakeHistoryBinding)bind(component, view, R.layout.act_my_explorer_take_history);
  }
}
