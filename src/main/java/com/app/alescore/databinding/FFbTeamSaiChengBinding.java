/*
 * Base binding for the f_fb_team_sai_cheng layout. It exposes a ViewPager and two SafeTextViews as
 * public final fields set once through the constructor. The inflate and bind overloads use
 * DataBindingUtil's default component and reach ViewDataBinding with this layout id, which chooses
 * the concrete subclass.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.alescore.widget.SafeTextView;

public abstract class FFbTeamSaiChengBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;
  @NonNull
  public final SafeTextView zhuChang;
  @NonNull
  public final SafeTextView zongBang;
  /**
   * Only a concrete subclass calls this, once it has located the three views.
   */
  public FFbTeamSaiChengBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ViewPager viewPager, SafeTextView zhuChang, SafeTextView zongBang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.zhuChang = zhuChang;
    this.zongBang = zongBang;
  }
  @NonNull
  public static FFbTeamSaiChengBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FFbTeamSaiChengBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the returned root view still has to be added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FFbTeamSaiChengBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable Object dataBindingComponent) {
    // The deprecated path fixes the parent to null and attachToRoot to false.
    return ViewDataBinding.<FFbTeamSaiChengBinding>inflateInternal(inflater,com.dxvs.android.R.layout.f_fb_team_sai_cheng, null, false, dataBindingComponent);
  }
  @Deprecated
  @NonNull
  public static FFbTeamSaiChengBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return ViewDataBinding.<FFbTeamSaiChengBinding>inflateInternal(inflater, com.dxvs.android.R.layout.f_fb_team_sai_cheng, root, attachToRoot, dataBindingComponent);
  }
  /**
   * Binds an already inflated view instead of inflating a new one.
   */
  public static FFbTeamSaiChengBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FFbTeamSaiChengBinding bind(@NonNull View view,
     @Nullable Object bindingComponent) {
    // The cast assumes view is the root of f_fb_team_sai_cheng.
    return (FFbTeamSaiChengBinding)bind(bindingComponent, view, com.dxvs.android.R.layout.f_fb_team_sai_cheng);
  }
}
