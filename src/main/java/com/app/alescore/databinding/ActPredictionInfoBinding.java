/*
 * Gives typed access to the act_prediction_info views and carries one bindable variable: the
 * PredictionInfoActivity that the layout's handlers call into. A subclass implements the abstract
 * setter, which also records the change and schedules a rebind. getActivity returns the stored
 * field, which stays null until the setter runs. The static bind and inflate overloads route to
 * ViewDataBinding's bind or inflateInternal with the layout id, using the default component when
 * none is given.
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

import com.app.alescore.PredictionInfoActivity;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActPredictionInfoBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final SafeTextView bottomBuy;

  @NonNull
  public final SafeTextView bottomBuyHint;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SafeTextView titleTv;

  @NonNull
  public final LinearLayout titleView;

  /**
   * Read at the start of every bind pass and inside each callback. It is protected so the subclass
   * setter can write it directly.
   */
  @Bindable
  protected PredictionInfoActivity mActivity;

  /**
   * Stores each view that the subclass casts from its bindings array; the parameter order must
   * match those casts.
   */
  public ActPredictionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, SafeTextView bottomBuy, SafeTextView bottomBuyHint,
      LinearLayout bottomLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      SafeTextView titleTv, LinearLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bottomBuy = bottomBuy;
    this.bottomBuyHint = bottomBuyHint;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  /**
   * The implementation stores the value, sets a dirty bit and requests a rebind, so the click and
   * refresh handlers use the new activity.
   */
  public abstract void setActivity(@Nullable PredictionInfoActivity activity);

  @Nullable
  public PredictionInfoActivity getActivity() {
    return mActivity;
  }

  /**
   * Wraps an existing act_prediction_info view. The activity is still null afterwards, so the
   * handlers do nothing until setActivity is called.
   */
  public static ActPredictionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPredictionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPredictionInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActPredictionInfoBinding)bind(component, view, R.layout.act_prediction_info);
  }

  @Deprecated
  @NonNull
  public static ActPredictionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the base inflate result to this binding type.
    return (ActPredictionInfoBinding)inflateInternal(inflater, R.layout.act_prediction_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActPredictionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPredictionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActPredictionInfoBinding)inflateInternal(inflater, R.layout.act_prediction_info, null, false, component);
  }
}
