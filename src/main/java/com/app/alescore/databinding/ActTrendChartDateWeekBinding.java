/*
 * Exposes the views of the trend chart date and week layout as public final fields, with no
 * bindable variables. Subclasses pass the views in through the constructor. The static inflate and
 * bind methods either use DataBindingUtil's default component or take one explicitly. They end in
 * ViewDataBinding for R.layout.act_trend_chart_date_week, which returns the concrete binding for
 * that layout.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActTrendChartDateWeekBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView cancel;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final FrameLayout closeView;

  @NonNull
  public final ImageView dateClear;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ConstraintLayout mainBackground;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final SafeTextView ok;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView week1;

  @NonNull
  public final TextView week2;

  @NonNull
  public final TextView week3;

  @NonNull
  public final TextView week4;

  @NonNull
  public final TextView week5;

  @NonNull
  public final TextView week6;

  @NonNull
  public final TextView week7;

  @NonNull
  public final TextView weekAll;

  @NonNull
  public final ImageView weekClear;

  /**
   * The views after _localFieldCount are in alphabetical field order. A subclass must pass them in
   * this order, whatever slots they came from. mainBackground is the layout root here.
   */
  public ActTrendChartDateWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull SafeTextView cancel, @NonNull ImageView closeIv, @NonNull FrameLayout closeView,
      @NonNull ImageView dateClear, @NonNull TextView endTime,
      @NonNull ConstraintLayout mainBackground, @NonNull LinearLayout mainView,
      @NonNull SafeTextView ok, @NonNull TextView startTime, @NonNull TextView week1,
      @NonNull TextView week2, @NonNull TextView week3, @NonNull TextView week4,
      @NonNull TextView week5, @NonNull TextView week6, @NonNull TextView week7,
      @NonNull TextView weekAll, @NonNull ImageView weekClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.closeIv = closeIv;
    this.closeView = closeView;
    this.dateClear = dateClear;
    this.endTime = endTime;
    this.mainBackground = mainBackground;
    this.mainView = mainView;
    this.ok = ok;
    this.startTime = startTime;
    this.week1 = week1;
    this.week2 = week2;
    this.week3 = week3;
    this.week4 = week4;
    this.week5 = week5;
    this.week6 = week6;
    this.week7 = week7;
    this.weekAll = weekAll;
    this.weekClear = weekClear;
  }

  @NonNull
  public static ActTrendChartDateWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default binding component; root and attachToRoot work as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTrendChartDateWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and leaves the view detached, through the overload that takes a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTrendChartDateWeekBinding bind(@NonNull View view) {
    // This binds to a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActTrendChartDateWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result is always this layout's binding, and root and
    // attachToRoot are passed through unchanged.
    return ViewDataBinding.<ActTrendChartDateWeekBinding>inflateInternal(inflater, R.layout.act_trend_chart_date_week, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActTrendChartDateWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToRoot leave the new root detached.
    return ViewDataBinding.<ActTrendChartDateWeekBinding>inflateInternal(inflater, R.layout.act_trend_chart_date_week, null, false, component);
  }

  @Deprecated
  public static ActTrendChartDateWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding type to this layout's type.
    return (ActTrendChartDateWeekBinding)bind(component, view, R.layout.act_trend_chart_date_week);
  }
}
