/*
 * Exposes the views of the password login layout as typed, non-null fields, and creates the
 * binding either by inflating that layout or by attaching to a view already inflated from it. Each
 * factory without a component argument fetches the default binding component and forwards to the
 * matching deprecated overload. That overload hands the layout resource to the base class's
 * inflateInternal or bind. A concrete subclass locates the views and passes them through the
 * constructor, so each field is assigned exactly once.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class LayoutPasswordLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountInput;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final SafeTextView loginBut;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ConstraintLayout titleView;

  /**
   * Keeps the views the subclass has already located. _localFieldCount tells the base class how
   * many observed fields to track, and the implementing subclass passes 0.
   */
  public LayoutPasswordLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText accountInput, ConstraintLayout accountLayout, ImageView backIv,
      SafeTextView loginBut, EditText passwordInput, ConstraintLayout passwordLayout,
      View statusBarView, ConstraintLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInput = accountInput;
    this.accountLayout = accountLayout;
    this.backIv = backIv;
    this.loginBut = loginBut;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.statusBarView = statusBarView;
    this.titleView = titleView;
  }

  /**
   * Inflates with no parent container, so the root's XML layout params are not resolved against
   * any parent.
   */
  @NonNull
  public static LayoutPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths end here or in the four-argument overload, which share inflateInternal with
   * this layout's resource id.
   */
  @NonNull
  @Deprecated
  public static LayoutPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.layout_password_login, null, false, component);
  }

  /**
   * With a non-null root and attachToRoot false, the parent only supplies layout params. With
   * true, the inflated view is also added to it.
   */
  @NonNull
  public static LayoutPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.layout_password_login, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default binding component,
   * instead of inflating a new one.
   */
  public static LayoutPasswordLoginBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPasswordLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general binding type, so it is cast to this layout's binding.
    return (LayoutPasswordLoginBinding)bind(component, view, R.layout.layout_password_login);
  }
}
