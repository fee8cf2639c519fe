/*
 * Exposes the single text view of the item_report_remark layout and provides static factories that
 * inflate the layout or wrap an existing view of it. Each path passes that layout id to the
 * library, and overloads without a component use the default one.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ItemReportRemarkBinding extends ViewDataBinding {
  /**
   * The only view given a field. The layout's root is reached through getRoot.
   */
  @NonNull
  public final TextView textView;

  public ItemReportRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    // The parent records the root and the observed-field count first.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ItemReportRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReportRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The parent's params shape the root, and attachToRoot controls whether it is added to the
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReportRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The common inflate path for this layout. The component may be null.
    return ViewDataBinding.<ItemReportRemarkBinding>inflateInternal(inflater, R.layout.item_report_remark, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemReportRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReportRemarkBinding>inflateInternal(inflater, R.layout.item_report_remark, null, false, component);
  }

  public static ItemReportRemarkBinding bind(@NonNull View view) {
    // The view must come from item_report_remark.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding type, which is why the cast is valid.
    return (ItemReportRemarkBinding)bind(component, view, R.layout.item_report_remark);
  }
}
