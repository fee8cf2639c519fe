/*
 * Exposes the twenty-five views of the item_prediction_info layout as public final fields, most of
 * them SafeTextView, together with static bind and inflate factories. Overloads that take no
 * component pass DataBindingUtil's default one to deprecated overloads, which give
 * R.layout.item_prediction_info to ViewDataBinding and cast the result to this type. Sixteen
 * fields form plain and Vip pairs, such as resultLayout with resultVipLayout or winRateTv with
 * winRateVipTv. The other nine, like buyCount and modelPlan, stand alone.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemPredictionInfoBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView buyCount;

  @NonNull
  public final SafeTextView buyDesc;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SafeTextView day7;

  /**
   * headerBg and modelIv are the only ImageView fields.
   */
  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final SafeTextView historyMax;

  @NonNull
  public final ImageView modelIv;

  @NonNull
  public final SafeTextView modelPlan;

  @NonNull
  public final SafeTextView modelPlanDesc;

  @NonNull
  public final SafeTextView resultLabel;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final SafeTextView resultTv;

  @NonNull
  public final SafeTextView resultVipLabel;

  @NonNull
  public final LinearLayout resultVipLayout;

  @NonNull
  public final SafeTextView resultVipTv;

  /**
   * winRateBg and winRateVipBg are typed as plain View, so only View methods such as setBackground
   * or setVisibility are available without a cast.
   */
  @NonNull
  public final View winRateBg;

  @NonNull
  public final SafeTextView winRateLabel;

  @NonNull
  public final LinearLayout winRateLayout;

  @NonNull
  public final SafeTextView winRateTv;

  @NonNull
  public final View winRateVipBg;

  @NonNull
  public final SafeTextView winRateVipLabel;

  @NonNull
  public final LinearLayout winRateVipLayout;

  @NonNull
  public final SafeTextView winRateVipTv;

  @NonNull
  public final SafeTextView winningStreakTag;

  @NonNull
  public final SafeTextView winningStreakVipTag;

  /**
   * Sixteen parameters are SafeTextView and four are LinearLayout, all listed in alphabetical name
   * order. A subclass that swaps two of the same type still compiles but puts the wrong view in a
   * field, for example the winRateTv view where resultTv was meant.
   */
  public ItemPredictionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView buyCount, SafeTextView buyDesc, CardView cardView, SafeTextView day7,
      ImageView headerBg, SafeTextView historyMax, ImageView modelIv, SafeTextView modelPlan,
      SafeTextView modelPlanDesc, SafeTextView resultLabel, LinearLayout resultLayout,
      SafeTextView resultTv, SafeTextView resultVipLabel, LinearLayout resultVipLayout,
      SafeTextView resultVipTv, View winRateBg, SafeTextView winRateLabel,
      LinearLayout winRateLayout, SafeTextView winRateTv, View winRateVipBg,
      SafeTextView winRateVipLabel, LinearLayout winRateVipLayout, SafeTextView winRateVipTv,
      SafeTextView winningStreakTag, SafeTextView winningStreakVipTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyCount = buyCount;
    this.buyDesc = buyDesc;
    this.cardView = cardView;
    this.day7 = day7;
    this.headerBg = headerBg;
    this.historyMax = historyMax;
    this.modelIv = modelIv;
    this.modelPlan = modelPlan;
    this.modelPlanDesc = modelPlanDesc;
    this.resultLabel = resultLabel;
    this.resultLayout = resultLayout;
    this.resultTv = resultTv;
    this.resultVipLabel = resultVipLabel;
    this.resultVipLayout = resultVipLayout;
    this.resultVipTv = resultVipTv;
    this.winRateBg = winRateBg;
    this.winRateLabel = winRateLabel;
    this.winRateLayout = winRateLayout;
    this.winRateTv = winRateTv;
    this.winRateVipBg = winRateVipBg;
    this.winRateVipLabel = winRateVipLabel;
    this.winRateVipLayout = winRateVipLayout;
    this.winRateVipTv = winRateVipTv;
    this.winningStreakTag = winningStreakTag;
    this.winningStreakVipTag = winningStreakVipTag;
  }

  public static ItemPredictionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPredictionInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view, so the view
    // should be one inflated from item_prediction_info.
    return (ItemPredictionInfoBinding)bind(component, view, R.layout.item_prediction_info);
  }

  @NonNull
  public static ItemPredictionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPredictionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the parent here, even with attachToRoot false, so LayoutInflater can resolve the root's
    // layout_ attributes against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPredictionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPredictionInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_prediction_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPredictionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so LayoutInflater drops the root element's layout_ attributes and
    // returns the view unattached.
    return (ItemPredictionInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_prediction_info, null, false, component);
  }
}
