/*
 * Wraps the item_plan_history layout, exposing its single textView and offering bind and inflate
 * factories. Overloads without a component use DataBindingUtil's default component and defer to
 * deprecated overloads, which hand R.layout.item_plan_history to ViewDataBinding and cast the
 * returned binding to this class.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ItemPlanHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Only textView is stored here; this type does not expose the root view, so callers reach it
   * through getRoot.
   */
  public ItemPlanHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public static ItemPlanHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view rather than inflating one; the layout id tells the library which
    // binding to create for it.
    return (ItemPlanHistoryBinding)bind(component, view, R.layout.item_plan_history);
  }

  @NonNull
  public static ItemPlanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only to resolve the new view's layout parameters, and
    // the view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPlanHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_plan_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPlanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemPlanHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_plan_history, null, false, component);
  }
}
