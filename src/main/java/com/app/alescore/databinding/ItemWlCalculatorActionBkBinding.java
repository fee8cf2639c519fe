/*
 * Gives typed, final references to the eighteen views with ids in the item_wl_calculator_action_bk
 * layout. It also offers static factories that inflate that layout or attach to a root view that
 * is already inflated. Every inflate and bind path goes through ViewDataBinding, which uses the
 * layout id to build the concrete subclass, and that subclass fills these fields through the
 * protected constructor. The views form two parallel groups, wdl and let, each with point, single,
 * win and lose views plus text and odds views for win and lose, and a separate moreOption
 * container with its own text.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ItemWlCalculatorActionBkBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, which is also the constructor's parameter order, so
   * the subclass must pass views in exactly this order.
   */
  @NonNull
  public final LinearLayout letLose;

  @NonNull
  public final TextView letLoseOdds;

  @NonNull
  public final TextView letLoseTv;

  @NonNull
  public final TextView letPoint;

  @NonNull
  public final TextView letSingle;

  @NonNull
  public final LinearLayout letWin;

  @NonNull
  public final TextView letWinOdds;

  @NonNull
  public final TextView letWinTv;

  /**
   * This is the only ConstraintLayout here; the subclass casts the view under this id to that
   * type, so a different class in the layout fails at construction.
   */
  @NonNull
  public final ConstraintLayout moreOption;

  @NonNull
  public final TextView moreOptionTv;

  @NonNull
  public final LinearLayout wdlLose;

  @NonNull
  public final TextView wdlLoseOdds;

  @NonNull
  public final TextView wdlLoseTv;

  @NonNull
  public final TextView wdlPoint;

  @NonNull
  public final TextView wdlSingle;

  @NonNull
  public final LinearLayout wdlWin;

  @NonNull
  public final TextView wdlWinOdds;

  @NonNull
  public final TextView wdlWinTv;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  public ItemWlCalculatorActionBkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout letLose, TextView letLoseOdds, TextView letLoseTv, TextView letPoint,
      TextView letSingle, LinearLayout letWin, TextView letWinOdds, TextView letWinTv,
      ConstraintLayout moreOption, TextView moreOptionTv, LinearLayout wdlLose,
      TextView wdlLoseOdds, TextView wdlLoseTv, TextView wdlPoint, TextView wdlSingle,
      LinearLayout wdlWin, TextView wdlWinOdds, TextView wdlWinTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.letLose = letLose;
    this.letLoseOdds = letLoseOdds;
    this.letLoseTv = letLoseTv;
    this.letPoint = letPoint;
    this.letSingle = letSingle;
    this.letWin = letWin;
    this.letWinOdds = letWinOdds;
    this.letWinTv = letWinTv;
    this.moreOption = moreOption;
    this.moreOptionTv = moreOptionTv;
    this.wdlLose = wdlLose;
    this.wdlLoseOdds = wdlLoseOdds;
    this.wdlLoseTv = wdlLoseTv;
    this.wdlPoint = wdlPoint;
    this.wdlSingle = wdlSingle;
    this.wdlWin = wdlWin;
    this.wdlWinOdds = wdlWinOdds;
    this.wdlWinTv = wdlWinTv;
  }

  @NonNull
  public static ItemWlCalculatorActionBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWlCalculatorActionBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, LayoutInflater uses root only to build
    // layout params for the returned view and does not add it.
    return ViewDataBinding.<ItemWlCalculatorActionBkBinding>inflateInternal(inflater, R.layout.item_wl_calculator_action_bk, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWlCalculatorActionBkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWlCalculatorActionBkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so LayoutInflater builds no layout params for the root and the caller
    // must supply them when adding the view.
    return ViewDataBinding.<ItemWlCalculatorActionBkBinding>inflateInternal(inflater, R.layout.item_wl_calculator_action_bk, null, false, component);
  }

  public static ItemWlCalculatorActionBkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWlCalculatorActionBkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_wl_calculator_action_bk layout, because the
    // lookup is keyed by that layout id and the result is cast to this type.
    return (ItemWlCalculatorActionBkBinding)bind(component, view, R.layout.item_wl_calculator_action_bk);
  }
}
