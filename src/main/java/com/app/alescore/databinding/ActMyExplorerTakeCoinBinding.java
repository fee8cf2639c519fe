/*
 * Holds typed references to the views of the act_my_explorer_take_coin layout, set once in the
 * constructor and never reassigned. The inflate overloads build a new view tree from that layout
 * resource, and the bind overloads attach to a tree that already exists. The shorter overload of
 * each only adds DataBindingUtil's default component and delegates to a longer one, which ends in
 * ViewDataBinding. ActMyExplorerTakeCoinBindingImpl extends this class and supplies each view from
 * its mapped array slot.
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

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActMyExplorerTakeCoinBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView dateTv;

  @NonNull
  public final LinearLayout dateView;

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final ImageView downIv2;

  @NonNull
  public final SafeTextView filterTv;

  @NonNull
  public final LinearLayout filterView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A binding object for the included title layout rather than a plain view; it has its own
   * pending bindings and lifecycle owner, which the Impl forwards to.
   */
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  /**
   * The wjs and yjs fields hold labels, icons and text views of this layout and are passed in at
   * construction like the others.
   */
  @NonNull
  public final ImageView wjsIv;

  @NonNull
  public final SafeTextView wjsLabel;

  @NonNull
  public final SafeTextView wjsTv;

  @NonNull
  public final ImageView yjsIv;

  @NonNull
  public final SafeTextView yjsLabel;

  @NonNull
  public final ImageView yjsNextIv;

  @NonNull
  public final SafeTextView yjsTv;

  /**
   * Declared as a ConstraintLayout, unlike the LinearLayout containers dateView and filterView.
   */
  @NonNull
  public final ConstraintLayout yjsView;

  /**
   * Parameters run in alphabetical field order. _localFieldCount is the number of observed local
   * fields the subclass declares, which is 1 in ActMyExplorerTakeCoinBindingImpl.
   */
  public ActMyExplorerTakeCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView dateTv, LinearLayout dateView, ImageView downIv, ImageView downIv2,
      SafeTextView filterTv, LinearLayout filterView, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, LayoutCommonTitleViewBinding titleLayout,
      ImageView wjsIv, SafeTextView wjsLabel, SafeTextView wjsTv, ImageView yjsIv,
      SafeTextView yjsLabel, ImageView yjsNextIv, SafeTextView yjsTv, ConstraintLayout yjsView) {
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
    this.wjsIv = wjsIv;
    this.wjsLabel = wjsLabel;
    this.wjsTv = wjsTv;
    this.yjsIv = yjsIv;
    this.yjsLabel = yjsLabel;
    this.yjsNextIv = yjsNextIv;
    this.yjsTv = yjsTv;
    this.yjsView = yjsView;
  }

  /**
   * Produces an unattached tree by way of the two-argument overload, using the default component.
   */
  @NonNull
  public static ActMyExplorerTakeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the default component; root may be null.
   */
  @NonNull
  public static ActMyExplorerTakeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.act_my_explorer_take_coin under root, attaching only if attachToRoot is
   * true, and returns the binding made for the new tree.
   */
  @NonNull
  @Deprecated
  public static ActMyExplorerTakeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMyExplorerTakeCoinBinding>inflateInternal(inflater, R.layout.act_my_explorer_take_coin, root, attachToRoot, component);
  }

  /**
   * Same resource with a null parent and attachToRoot false, so the returned tree has no parent.
   */
  @NonNull
  @Deprecated
  public static ActMyExplorerTakeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMyExplorerTakeCoinBinding>inflateInternal(inflater, R.layout.act_my_explorer_take_coin, null, false, component);
  }

  /**
   * Binds a tree that is already inflated, using the default component.
   */
  public static ActMyExplorerTakeCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the binding for act_my_explorer_take_coin is built over view, then
   * narrows the result to this type.
   */
  @Deprecated
  public static ActMyExplorerTakeCoinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMyExplorerTakeCoinBinding)bind(component, view, R.layout.act_my_explorer_take_coin);
  }
}
