/*
 * Holds typed references to the views of the act_mute_appeal layout, plus static factories that
 * either inflate that layout or wrap a view tree that is already inflated. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.act_mute_appeal, and that call picks the
 * concrete subclass that fills these fields. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActMuteAppealBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final SafeTextView actionTv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText editText;

  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout titleView;

  /**
   * Each field is assigned once here, from views the subclass has already looked up.
   * _localFieldCount tells ViewDataBinding how many observable fields it must track for this
   * layout.
   */
  public ActMuteAppealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionIv, LinearLayout actionLayout, SafeTextView actionTv, ImageView backIv,
      EditText editText, View statusView, ConstraintLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIv = actionIv;
    this.actionLayout = actionLayout;
    this.actionTv = actionTv;
    this.backIv = backIv;
    this.editText = editText;
    this.statusView = statusView;
    this.titleView = titleView;
  }

  @NonNull
  public static ActMuteAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMuteAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMuteAppealBinding>inflateInternal(inflater, R.layout.act_mute_appeal, root, attachToRoot, component);
  }

  @NonNull
  public static ActMuteAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root view gets no parent layout
    // parameters until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMuteAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree whose root is this binding's
    // getRoot().
    return ViewDataBinding.<ActMuteAppealBinding>inflateInternal(inflater, R.layout.act_mute_appeal, null, false, component);
  }

  public static ActMuteAppealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMuteAppealBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved for R.layout.act_mute_appeal, so view should be the root of a tree
    // inflated from that layout.
    return (ActMuteAppealBinding)bind(component, view, R.layout.act_mute_appeal);
  }
}
