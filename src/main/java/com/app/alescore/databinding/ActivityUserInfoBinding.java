/*
 * A typed handle for the activity_user_info layout. It exposes the nickname, id, sex and age rows,
 * made up of row containers, text views and hint icons, together with the nested binding of the
 * shared title layout, as final fields. It also offers static inflate and bind factories. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads that take it explicitly, and those overloads call ViewDataBinding with
 * R.layout.activity_user_info.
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

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView age;

  @NonNull
  public final ImageView ageHintIv;

  @NonNull
  public final LinearLayout ageView;

  @NonNull
  public final SafeTextView id;

  @NonNull
  public final LinearLayout idView;

  @NonNull
  public final SafeTextView sex;

  @NonNull
  public final ImageView sexHintIv;

  @NonNull
  public final LinearLayout sexView;

  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  @NonNull
  public final SafeTextView userNick;

  @NonNull
  public final LinearLayout userNickView;

  /**
   * Expects the views in the fixed parameter order below. A subclass resolves them from the
   * inflated tree and passes each one into the matching field; _localFieldCount goes on to
   * ViewDataBinding.
   */
  public ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView age, ImageView ageHintIv, LinearLayout ageView, SafeTextView id,
      LinearLayout idView, SafeTextView sex, ImageView sexHintIv, LinearLayout sexView,
      LayoutCommonTitleViewBinding titleLayout, SafeTextView userNick,
      LinearLayout userNickView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.age = age;
    this.ageHintIv = ageHintIv;
    this.ageView = ageView;
    this.id = id;
    this.idView = idView;
    this.sex = sex;
    this.sexHintIv = sexHintIv;
    this.sexView = sexView;
    this.titleLayout = titleLayout;
    this.userNick = userNick;
    this.userNickView = userNickView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the two-argument component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only if attachToRoot is true,
    // and returns the binding for the new tree.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the new tree unattached.
    return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_user_info tree; the result is cast
    // to this binding type.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
