/*
 * A typed handle for the activity_verification layout. It exposes the root ConstraintLayout and a
 * WebView as final fields, and provides static inflate and bind factories. The overloads without a
 * component supply DataBindingUtil's default component and forward to the deprecated overloads
 * that take it explicitly.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ActivityVerificationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainBackground;

  @NonNull
  public final WebView webView;

  /**
   * A subclass passes in views it has already resolved, and _localFieldCount goes on to
   * ViewDataBinding.
   */
  public ActivityVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainBackground, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBackground = mainBackground;
    this.webView = webView;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only if attachToRoot is true, and returns the
    // binding for the new tree.
    return ViewDataBinding.<ActivityVerificationBinding>inflateInternal(inflater, R.layout.activity_verification, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated tree unattached.
    return ViewDataBinding.<ActivityVerificationBinding>inflateInternal(inflater, R.layout.activity_verification, null, false, component);
  }

  public static ActivityVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_verification tree; the result is
    // cast to this binding type.
    return (ActivityVerificationBinding)bind(component, view, R.layout.activity_verification);
  }
}
