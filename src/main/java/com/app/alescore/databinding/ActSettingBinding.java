/*
 * Gives typed access to the views of the act_setting layout: clickable LinearLayout rows,
 * SafeTextView values shown beside some of them (default page, language, cache, version) and the
 * included title bar binding. Static factories inflate the layout or bind an existing view, and
 * each one ends in the base class's bind or inflateInternal with R.layout.act_setting. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout about;

  @NonNull
  public final LinearLayout accountSafe;

  /**
   * Paired with the clearCache row; this binding only holds the reference, and whatever text it
   * shows is set elsewhere.
   */
  @NonNull
  public final SafeTextView cacheTv;

  @NonNull
  public final LinearLayout checkUpdate;

  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final LinearLayout defaultPageSetting;

  @NonNull
  public final SafeTextView defaultPageTv;

  @NonNull
  public final LinearLayout langSetting;

  @NonNull
  public final SafeTextView langTv;

  @NonNull
  public final LinearLayout matchSetting;

  @NonNull
  public final LinearLayout myInfo;

  @NonNull
  public final LinearLayout noticeSetting;

  /**
   * The included title bar is exposed as its own binding, so its views are reached through this
   * field.
   */
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  @NonNull
  public final SafeTextView versionTv;

  /**
   * Stores all fourteen references in parameter order; the subclass must pass them in exactly this
   * order, and _localFieldCount sizes the base class's observer slots.
   */
  public ActSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout about, LinearLayout accountSafe, SafeTextView cacheTv, LinearLayout checkUpdate,
      LinearLayout clearCache, LinearLayout defaultPageSetting, SafeTextView defaultPageTv,
      LinearLayout langSetting, SafeTextView langTv, LinearLayout matchSetting, LinearLayout myInfo,
      LinearLayout noticeSetting, LayoutCommonTitleViewBinding titleLayout,
      SafeTextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.accountSafe = accountSafe;
    this.cacheTv = cacheTv;
    this.checkUpdate = checkUpdate;
    this.clearCache = clearCache;
    this.defaultPageSetting = defaultPageSetting;
    this.defaultPageTv = defaultPageTv;
    this.langSetting = langSetting;
    this.langTv = langTv;
    this.matchSetting = matchSetting;
    this.myInfo = myInfo;
    this.noticeSetting = noticeSetting;
    this.titleLayout = titleLayout;
    this.versionTv = versionTv;
  }

  /**
   * For a view already inflated from act_setting, using the default binding component.
   */
  public static ActSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from act_setting.
    return (ActSettingBinding)bind(component, view, R.layout.act_setting);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, following
    // LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, so the layout id is given in this call and in the bind path.
    return (ActSettingBinding)inflateInternal(inflater, R.layout.act_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // view tree itself.
    return (ActSettingBinding)inflateInternal(inflater, R.layout.act_setting, null, false, component);
  }
}
