/*
 * A typed handle for the activity_old_email layout. It exposes two text views and the nested
 * binding of the shared title layout as final fields, and offers static factories to inflate or
 * bind the layout. The overloads without a component fill in DataBindingUtil's default component
 * and delegate to the deprecated overloads that take one explicitly.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActivityOldEmailBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView email;

  @NonNull
  public final SafeTextView emailChange;

  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  /**
   * Receives views that a subclass has already resolved from the inflated tree. _localFieldCount
   * is passed on to ViewDataBinding as the number of observed fields.
   */
  public ActivityOldEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView email, SafeTextView emailChange, LayoutCommonTitleViewBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailChange = emailChange;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityOldEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOldEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOldEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for the new tree.
    return ViewDataBinding.<ActivityOldEmailBinding>inflateInternal(inflater, R.layout.activity_old_email, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityOldEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with false inflates the tree without attaching it anywhere.
    return ViewDataBinding.<ActivityOldEmailBinding>inflateInternal(inflater, R.layout.activity_old_email, null, false, component);
  }

  public static ActivityOldEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOldEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_old_email tree; the result is cast to this
    // binding type.
    return (ActivityOldEmailBinding)bind(component, view, R.layout.activity_old_email);
  }
}
