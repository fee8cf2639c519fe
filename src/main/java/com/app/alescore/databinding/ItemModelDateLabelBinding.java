/*
 * Declares the date label item binding, which exposes the date and match-count text views and a
 * nullable Long date whose setter is left to the implementation. The static inflate overloads
 * build the item_model_date_label layout and pass the default binding component when none is
 * given. The bind overloads attach a binding to a view already inflated from that layout.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemModelDateLabelBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView dateTv;

  @NonNull
  public final SafeTextView matchCount;

  /**
   * Raw date read by the implementation when it rebinds; null is allowed and becomes 0 through
   * safeUnbox at binding time.
   */
  @Bindable
  protected Long mDate;

  public ItemModelDateLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView dateTv, SafeTextView matchCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTv = dateTv;
    this.matchCount = matchCount;
  }

  public abstract void setDate(@Nullable Long date);

  @Nullable
  public Long getDate() {
    return mDate;
  }

  @NonNull
  public static ItemModelDateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards the parent and attach choice unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemModelDateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModelDateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The Object component is passed through as is, with a null parent and attach set to false.
    return ViewDataBinding.<ItemModelDateLabelBinding>inflateInternal(inflater, R.layout.item_model_date_label, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ItemModelDateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemModelDateLabelBinding>inflateInternal(inflater, R.layout.item_model_date_label, root, attachToRoot, bindingComponent);
  }

  public static ItemModelDateLabelBinding bind(@NonNull View view) {
    // The view must be the root of an item_model_date_label layout, because the result is cast to
    // this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelDateLabelBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemModelDateLabelBinding)bind(bindingComponent, view, R.layout.item_model_date_label);
  }
}
