/*
 * Gives typed access to the card and two text views of the item_prediction_time_label_date layout
 * and offers factories to inflate or wrap it. All inflate overloads end in inflateInternal with
 * that layout id, and the bind overloads pass the same id to the library. Overloads without a
 * component fall back to the library's default.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ItemPredictionTimeLabelDateBinding extends ViewDataBinding {
  /**
   * In this layout the card view is the root, as the subclass takes it from slot 0, so this field
   * is the whole item's view.
   */
  @NonNull
  public final CardView cardView;

  /**
   * The text view for the date.
   */
  @NonNull
  public final TextView dateTv;

  /**
   * The text view for the weekday text.
   */
  @NonNull
  public final TextView weekTv;

  public ItemPredictionTimeLabelDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, TextView dateTv, TextView weekTv) {
    // The root and observed-field count go to the parent before the three views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dateTv = dateTv;
    this.weekTv = weekTv;
  }

  @NonNull
  public static ItemPredictionTimeLabelDateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPredictionTimeLabelDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The parent's layout params apply to the root. attachToRoot decides whether the view is also
    // added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPredictionTimeLabelDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The single inflate path for this layout. The component may be null.
    return ViewDataBinding.<ItemPredictionTimeLabelDateBinding>inflateInternal(inflater, R.layout.item_prediction_time_label_date, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPredictionTimeLabelDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPredictionTimeLabelDateBinding>inflateInternal(inflater, R.layout.item_prediction_time_label_date, null, false, component);
  }

  public static ItemPredictionTimeLabelDateBinding bind(@NonNull View view) {
    // For a view already inflated from item_prediction_time_label_date.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPredictionTimeLabelDateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id makes the library return this binding type, so the cast holds.
    return (ItemPredictionTimeLabelDateBinding)bind(component, view, R.layout.item_prediction_time_label_date);
  }
}
