/*
 * Holds the icon, label and root views of the explore-plan action item, along with the factory
 * methods that create or attach the binding. The overloads that take the default component forward
 * to the deprecated ones, which call the library with the item_explore_plan_action layout id.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ItemExplorePlanActionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final TextView actionTv;

  /**
   * itemMain is the layout root itself, the same view getRoot() returns, while the other two
   * fields are views inside it.
   */
  @NonNull
  public final ConstraintLayout itemMain;

  /**
   * Arguments are matched by position; the concrete subclass passes actionIv, then actionTv, then
   * the root.
   */
  public ItemExplorePlanActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionIv, TextView actionTv, ConstraintLayout itemMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIv = actionIv;
    this.actionTv = actionTv;
    this.itemMain = itemMain;
  }

  @NonNull
  public static ItemExplorePlanActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExplorePlanActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemExplorePlanActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExplorePlanActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExplorePlanActionBinding>inflateInternal(inflater, R.layout.item_explore_plan_action, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExplorePlanActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemExplorePlanActionBinding>inflateInternal(inflater, R.layout.item_explore_plan_action, null, false, component);
  }

  @Deprecated
  public static ItemExplorePlanActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_explore_plan_action.
    return (ItemExplorePlanActionBinding)bind(component, view, R.layout.item_explore_plan_action);
  }
}
