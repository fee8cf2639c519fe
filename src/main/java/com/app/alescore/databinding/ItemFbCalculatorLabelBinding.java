/*
 * Holds typed references to the three views of the item_fb_calculator_label layout: a container,
 * its text and an image. The short inflate and bind overloads add the default binding component
 * and call the component-taking overloads, which inflate or bind that one layout resource. No
 * bindable variables are declared, so callers set view content directly through the fields.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemFbCalculatorLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView labelIv;

  /**
   * A LinearLayout within the item rather than the root view, which is a separate LinearLayout
   * kept only in the concrete class.
   */
  @NonNull
  public final LinearLayout labelView;

  @NonNull
  public final SafeTextView textView;

  /**
   * The views are assigned once; the super call records the root and the number of observed local
   * fields.
   */
  public ItemFbCalculatorLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView labelIv, LinearLayout labelView, SafeTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelIv = labelIv;
    this.labelView = labelView;
    this.textView = textView;
  }

  @NonNull
  public static ItemFbCalculatorLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFbCalculatorLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFbCalculatorLabelBinding bind(@NonNull View view) {
    // Binds an existing view, which must come from item_fb_calculator_label for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFbCalculatorLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_fb_calculator_label and creates its binding, attaching to root
    // when attachToRoot is true.
    return ViewDataBinding.<ItemFbCalculatorLabelBinding>inflateInternal(inflater, R.layout.item_fb_calculator_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFbCalculatorLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return ViewDataBinding.<ItemFbCalculatorLabelBinding>inflateInternal(inflater, R.layout.item_fb_calculator_label, null, false, component);
  }

  @Deprecated
  public static ItemFbCalculatorLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFbCalculatorLabelBinding)bind(component, view, R.layout.item_fb_calculator_label);
  }
}
