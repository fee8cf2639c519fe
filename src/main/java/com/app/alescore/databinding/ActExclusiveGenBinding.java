/*
 * Declares the view fields of the exclusive-gen layout: back icon, list, swipe-to-refresh
 * container, title text and title bar. It also declares one bindable variable, the
 * ExclusiveGenActivity. Subclasses implement setActivity. The static helpers inflate or bind
 * R.layout.act_exclusive_gen, using DataBindingUtil's default component when none is given.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.ExclusiveGenActivity;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActExclusiveGenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SafeTextView titleTv;

  @NonNull
  public final LinearLayout titleView;

  @Bindable
  protected ExclusiveGenActivity mActivity;

  public ActExclusiveGenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      SafeTextView titleTv, LinearLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  /**
   * Left to the concrete binding; ActExclusiveGenBindingImpl stores the value in mActivity and
   * requests a rebind. Null is accepted.
   */
  public abstract void setActivity(@Nullable ExclusiveGenActivity Activity);

  @Nullable
  public ExclusiveGenActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActExclusiveGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActExclusiveGenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActExclusiveGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates act_exclusive_gen through ViewDataBinding with the given component, which may be
    // null.
    return ViewDataBinding.<ActExclusiveGenBinding>inflateInternal(inflater, R.layout.act_exclusive_gen, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActExclusiveGenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must attach the returned root
    // view.
    return ViewDataBinding.<ActExclusiveGenBinding>inflateInternal(inflater, R.layout.act_exclusive_gen, null, false, component);
  }

  public static ActExclusiveGenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActExclusiveGenBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes it came from act_exclusive_gen.
    return (ActExclusiveGenBinding)bind(component, view, R.layout.act_exclusive_gen);
  }
}
