/*
 * Holds the single RecyclerView of the item_prediction_time_label layout and provides static
 * factories for it. Each inflate overload reaches inflateInternal with that layout id, and calls
 * without a component use the library default. The bind overloads wrap a view already inflated
 * from the same layout.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dxvs.android.R;

public abstract class ItemPredictionTimeLabelBinding extends ViewDataBinding {
  /**
   * The only view exposed. The root itself gets no field here.
   */
  @NonNull
  public final RecyclerView recyclerViewDate;

  public ItemPredictionTimeLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerViewDate) {
    // The parent stores the root and the count of observed fields before the list view is kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewDate = recyclerViewDate;
  }

  @NonNull
  public static ItemPredictionTimeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPredictionTimeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params for the root. Whether the view is added to the parent
    // depends on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPredictionTimeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The shared inflate path with this layout's id. The component may be null.
    return ViewDataBinding.<ItemPredictionTimeLabelBinding>inflateInternal(inflater, R.layout.item_prediction_time_label, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPredictionTimeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPredictionTimeLabelBinding>inflateInternal(inflater, R.layout.item_prediction_time_label, null, false, component);
  }

  public static ItemPredictionTimeLabelBinding bind(@NonNull View view) {
    // Works only on a view inflated from item_prediction_time_label.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPredictionTimeLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the library returns, which makes this cast valid.
    return (ItemPredictionTimeLabelBinding)bind(component, view, R.layout.item_prediction_time_label);
  }
}
