/*
 * Exposes the views of the trend chart layout as public final fields and holds one bindable
 * variable, the TrendChartActivity, for expressions in that layout. Subclasses must supply
 * setActivity and pass the views in through the constructor. The static inflate and bind methods
 * either use DataBindingUtil's default component or take one explicitly. They all end in
 * ViewDataBinding for R.layout.act_trend_chart, which returns the concrete binding for that
 * layout.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.TrendChartActivity;
import com.dxvs.android.R;

public abstract class ActTrendChartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView drawCount;

  @NonNull
  public final TextView drawRate;

  @NonNull
  public final TextView drawTv;

  @NonNull
  public final TextView hdp;

  @NonNull
  public final TextView loseCount;

  @NonNull
  public final TextView loseRate;

  @NonNull
  public final TextView loseTv;

  @NonNull
  public final ConstraintLayout numberLayout;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout teamLayout;

  /**
   * This is a binding object rather than a view, because the title comes from an included layout
   * with its own binding.
   */
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  @NonNull
  public final TextView vs;

  @NonNull
  public final TextView weekTv;

  @NonNull
  public final TextView winCount;

  @NonNull
  public final TextView winLose;

  @NonNull
  public final TextView winRate;

  @NonNull
  public final TextView winTv;

  /**
   * This is read by getActivity and by subclasses when they run bindings. It stays null until
   * setActivity is called.
   */
  @Bindable
  protected TrendChartActivity mActivity;

  /**
   * Parameters after _localFieldCount arrive in alphabetical field order. A subclass must pass
   * views in this same order. _localFieldCount is the number of observables the subclass tracks.
   */
  public ActTrendChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView dateTv, @NonNull TextView drawCount,
      @NonNull TextView drawRate, @NonNull TextView drawTv, @NonNull TextView hdp,
      @NonNull TextView loseCount, @NonNull TextView loseRate, @NonNull TextView loseTv,
      @NonNull ConstraintLayout numberLayout, @NonNull TextView numberTv,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ConstraintLayout teamLayout, @NonNull LayoutCommonTitleViewBinding titleLayout,
      @NonNull TextView vs, @NonNull TextView weekTv, @NonNull TextView winCount,
      @NonNull TextView winLose, @NonNull TextView winRate, @NonNull TextView winTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.dateTv = dateTv;
    this.drawCount = drawCount;
    this.drawRate = drawRate;
    this.drawTv = drawTv;
    this.hdp = hdp;
    this.loseCount = loseCount;
    this.loseRate = loseRate;
    this.loseTv = loseTv;
    this.numberLayout = numberLayout;
    this.numberTv = numberTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.teamLayout = teamLayout;
    this.titleLayout = titleLayout;
    this.vs = vs;
    this.weekTv = weekTv;
    this.winCount = winCount;
    this.winLose = winLose;
    this.winRate = winRate;
    this.winTv = winTv;
  }

  /**
   * Implementations store the activity and schedule a rebind so that layout expressions pick it
   * up.
   */
  public abstract void setActivity(@Nullable TrendChartActivity activity);

  @Nullable
  public TrendChartActivity getActivity() {
    // This returns the last value given to setActivity, or null if none was set.
    return mActivity;
  }

  @NonNull
  public static ActTrendChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default binding component; root and attachToRoot work as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTrendChartBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent and without attaching, through the overload that takes a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTrendChartBinding bind(@NonNull View view) {
    // This binds to a view that was already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActTrendChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so inflateInternal always builds the binding for act_trend_chart.
    return ViewDataBinding.<ActTrendChartBinding>inflateInternal(inflater, R.layout.act_trend_chart, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActTrendChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attachToRoot leaves the new root detached.
    return ViewDataBinding.<ActTrendChartBinding>inflateInternal(inflater, R.layout.act_trend_chart, null, false, component);
  }

  @Deprecated
  public static ActTrendChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding type to this layout's type.
    return (ActTrendChartBinding)bind(component, view, R.layout.act_trend_chart);
  }
}
