/*
 * Exposes the ten views of the item_calculator_match_option_total_goal_bk layout as non-null final
 * fields, grouped in the layout as a big block and a small block, each with a label and odds text,
 * plus name, pk, single and clear views. The static inflate overloads and bind overloads are the
 * ways to get an instance. The public ones add DataBindingUtil's default component, and the
 * deprecated ones pass a component through to the base class along with this layout's id. The
 * concrete subclass collects the views and passes them to the constructor, which fixes them for
 * the binding's lifetime.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ItemCalculatorMatchOptionTotalGoalBkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout big;

  @NonNull
  public final TextView bigOdds;

  @NonNull
  public final TextView bigTv;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView pkTv;

  @NonNull
  public final TextView singleTv;

  @NonNull
  public final LinearLayout small;

  @NonNull
  public final TextView smallOdds;

  @NonNull
  public final TextView smallTv;

  /**
   * Parameters arrive in field-name order; each view is stored once, and _localFieldCount is
   * forwarded to the base class, which the subclass sets to 0.
   */
  public ItemCalculatorMatchOptionTotalGoalBkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout big, TextView bigOdds, TextView bigTv, ImageView clearIv,
      TextView nameTv, TextView pkTv, TextView singleTv, LinearLayout small, TextView smallOdds,
      TextView smallTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.big = big;
    this.bigOdds = bigOdds;
    this.bigTv = bigTv;
    this.clearIv = clearIv;
    this.nameTv = nameTv;
    this.pkTv = pkTv;
    this.singleTv = singleTv;
    this.small = small;
    this.smallOdds = smallOdds;
    this.smallTv = smallTv;
  }

  @NonNull
  public static ItemCalculatorMatchOptionTotalGoalBkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the row is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalculatorMatchOptionTotalGoalBkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; attachToRoot decides whether the row is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorMatchOptionTotalGoalBkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this layout with the given component and returns the binding created for it.
    return ViewDataBinding.<ItemCalculatorMatchOptionTotalGoalBkBinding>inflateInternal(inflater, R.layout.item_calculator_match_option_total_goal_bk, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorMatchOptionTotalGoalBkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as above, with no parent and no attach.
    return ViewDataBinding.<ItemCalculatorMatchOptionTotalGoalBkBinding>inflateInternal(inflater, R.layout.item_calculator_match_option_total_goal_bk, null, false, component);
  }

  public static ItemCalculatorMatchOptionTotalGoalBkBinding bind(@NonNull View view) {
    // Binds an existing view from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalculatorMatchOptionTotalGoalBkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because this layout id resolves to this binding type.
    return (ItemCalculatorMatchOptionTotalGoalBkBinding)bind(component, view, R.layout.item_calculator_match_option_total_goal_bk);
  }
}
