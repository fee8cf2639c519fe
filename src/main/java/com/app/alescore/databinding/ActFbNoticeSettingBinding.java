/*
 * Declares the view references for the notice-setting screen, ten SwitchCompat toggles plus an
 * included title-bar binding, along with static entry points that create a binding either from an
 * existing view or by inflating act_fb_notice_setting. Every entry point ends in
 * ViewDataBinding.bind or inflateInternal with that layout id, and the result is cast to this
 * type.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ActFbNoticeSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat cornerSwitch;

  @NonNull
  public final SwitchCompat fullSwitch;

  @NonNull
  public final SwitchCompat goalSwitch;

  @NonNull
  public final SwitchCompat halfStartSwitch;

  @NonNull
  public final SwitchCompat halfSwitch;

  @NonNull
  public final SwitchCompat matchStartSwitch;

  @NonNull
  public final SwitchCompat redSwitch;

  @NonNull
  public final SwitchCompat startLineupSwitch;

  @NonNull
  public final SwitchCompat startSwitch;

  /**
   * A nested binding, not a view; the title bar's widgets are reached through its own fields.
   */
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  @NonNull
  public final SwitchCompat yellowSwitch;

  /**
   * Every argument is positional and assigned in this order, which is alphabetical by field name,
   * so a subclass must pass its views in exactly this order rather than in layout order.
   */
  public ActFbNoticeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat cornerSwitch, SwitchCompat fullSwitch, SwitchCompat goalSwitch,
      SwitchCompat halfStartSwitch, SwitchCompat halfSwitch, SwitchCompat matchStartSwitch,
      SwitchCompat redSwitch, SwitchCompat startLineupSwitch, SwitchCompat startSwitch,
      LayoutCommonTitleViewBinding titleLayout, SwitchCompat yellowSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cornerSwitch = cornerSwitch;
    this.fullSwitch = fullSwitch;
    this.goalSwitch = goalSwitch;
    this.halfStartSwitch = halfStartSwitch;
    this.halfSwitch = halfSwitch;
    this.matchStartSwitch = matchStartSwitch;
    this.redSwitch = redSwitch;
    this.startLineupSwitch = startLineupSwitch;
    this.startSwitch = startSwitch;
    this.titleLayout = titleLayout;
    this.yellowSwitch = yellowSwitch;
  }

  /**
   * Uses the default component held by DataBindingUtil, which may be null.
   */
  public static ActFbNoticeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActFbNoticeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding builds for the view; the cast
    // assumes the view was inflated from act_fb_notice_setting.
    return (ActFbNoticeSettingBinding)bind(component, view, R.layout.act_fb_notice_setting);
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams for
   * any container.
   */
  @NonNull
  public static ActFbNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActFbNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFbNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent; the binding returned is the
    // same either way.
    return (ActFbNoticeSettingBinding)inflateInternal(inflater, R.layout.act_fb_notice_setting, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActFbNoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the previous overload with no parent and no attachment, but with an explicit
    // component.
    return (ActFbNoticeSettingBinding)inflateInternal(inflater, R.layout.act_fb_notice_setting, null, false, component);
  }
}
