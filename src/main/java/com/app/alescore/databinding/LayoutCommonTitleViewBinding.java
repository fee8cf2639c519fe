/*
 * Declares typed handles to the four views of the common title layout: backIv, rightTv, titleTv
 * and the root LinearLayout titleView, and offers static factories that create or attach a binding
 * for that layout. Every inflate and bind overload passes the layout's resource id to
 * ViewDataBinding.inflateInternal or bind. When the caller gives no component, the overload uses
 * DataBindingUtil's default component. The concrete subclass fills the fields through the
 * constructor.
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

public abstract class LayoutCommonTitleViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final SafeTextView rightTv;

  @NonNull
  public final SafeTextView titleTv;

  @NonNull
  public final LinearLayout titleView;

  /**
   * _localFieldCount is the number of observable local fields the subclass watches; this layout's
   * implementation passes 0.
   */
  public LayoutCommonTitleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, SafeTextView rightTv, SafeTextView titleTv, LinearLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @NonNull
  public static LayoutCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so the four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonTitleViewBinding>inflateInternal(inflater, com.dxvs.android.R.layout.layout_common_title_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<LayoutCommonTitleViewBinding>inflateInternal(inflater, com.dxvs.android.R.layout.layout_common_title_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; the cast relies
   * on the view coming from layout_common_title_view.
   */
  public static LayoutCommonTitleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonTitleViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommonTitleViewBinding)bind(component, view, com.dxvs.android.R.layout.layout_common_title_view);
  }
}
