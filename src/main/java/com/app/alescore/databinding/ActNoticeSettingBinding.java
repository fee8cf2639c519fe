/*
 * Holds typed references to the views of the act_notice_setting layout, so callers can reach them
 * without looking up ids. Every static bind and inflate method ends in ViewDataBinding's bind or
 * inflateInternal with that layout resource. The overloads without a component argument pass
 * DataBindingUtil's default component. Each field is set once in the constructor from views that a
 * concrete subclass supplies. The included title bar is exposed as its own nested binding rather
 * than as a plain view.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

/**
 * Abstract: a subclass finds the views in the inflated hierarchy, casts them and hands them to the
 * constructor below.
 */
public abstract class ActNoticeSettingBinding extends ViewDataBinding {

  @NonNull
  public final SafeTextView bkLabelTv;

  @NonNull
  public final SafeTextView bkSet;

  @NonNull
  public final LinearLayout bkView;

  @NonNull
  public final SafeTextView expertLabelTv;

  @NonNull
  public final SwitchCompat expertTrendsSwitch;

  @NonNull
  public final LinearLayout expertView;

  @NonNull
  public final SafeTextView fbLabelTv;

  @NonNull
  public final SafeTextView fbSet;

  @NonNull
  public final LinearLayout fbView;

  @NonNull
  public final SafeTextView sysNotificationHint;

  @NonNull
  public final SafeTextView sysNotificationLabel;

  @NonNull
  public final ImageView sysNotificationNextIv;

  @NonNull
  public final SafeTextView sysNotificationStatus;

  @NonNull
  public final ConstraintLayout sysNotificationView;

  /**
   * Binding of the included title bar layout. Its views are reached through this object, and the
   * subclass registers it as a contained binding so it rebinds together with this one.
   */
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  /**
   * The base class records the component, the root and the number of observed local fields, and
   * then each reference is stored once. The parameter order must match the order of the casts the
   * subclass passes in.
   */
  public ActNoticeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView bkLabelTv, SafeTextView bkSet, LinearLayout bkView, SafeTextView expertLabelTv,
      SwitchCompat expertTrendsSwitch, LinearLayout expertView, SafeTextView fbLabelTv,
      SafeTextView fbSet, LinearLayout fbView, SafeTextView sysNotificationHint,
      SafeTextView sysNotificationLabel, ImageView sysNotificationNextIv,
      SafeTextView sysNotificationStatus, ConstraintLayout sysNotificationView,
      LayoutCommonTitleViewBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkLabelTv = bkLabelTv;
    this.bkSet = bkSet;
    this.bkView = bkView;
    this.expertLabelTv = expertLabelTv;
    this.expertTrendsSwitch = expertTrendsSwitch;
    this.expertView = expertView;
    this.fbLabelTv = fbLabelTv;
    this.fbSet = fbSet;
    this.fbView = fbView;
    this.sysNotificationHint = sysNotificationHint;
    this.sysNotificationLabel = sysNotificationLabel;
    this.sysNotificationNextIv = sysNotificationNextIv;
    this.sysNotificationStatus = sysNotificationStatus;
    this.sysNotificationView = sysNotificationView;
    this.titleLayout = titleLayout;
  }

  /**
   * Wraps a view that was already inflated from act_notice_setting, using the default component.
   */
  public static ActNoticeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with an optional parent. With attachToRoot false, the parent only supplies
   * layout parameters and the view is not added to it.
   */
  @NonNull
  public static ActNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActNoticeSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind to this binding type.
    return (ActNoticeSettingBinding)bind(component, view, R.layout.act_notice_setting);
  }

  @Deprecated
  @NonNull
  public static ActNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActNoticeSettingBinding)inflateInternal(inflater, R.layout.act_notice_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the component-taking overload below.
   */
  @NonNull
  public static ActNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false for attachToRoot create a detached view.
    return (ActNoticeSettingBinding)inflateInternal(inflater, R.layout.act_notice_setting, null, false, component);
  }
}
