/*
 * Binds the hint banner layout: a FrameLayout root holding a close ImageView, both exposed as
 * fields. The binding is built by inflation or by attaching to an existing view. Each factory
 * without a component argument uses the default component and forwards to a deprecated overload
 * that hands this layout's resource id to the base class.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class LayoutSafeHintViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView safeHintCloseIv;

  @NonNull
  public final FrameLayout safeHintView;

  /**
   * safeHintView is the root view in the implementing subclass. safeHintCloseIv is its child with
   * an id.
   */
  public LayoutSafeHintViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView safeHintCloseIv, FrameLayout safeHintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.safeHintCloseIv = safeHintCloseIv;
    this.safeHintView = safeHintView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied.
   */
  @NonNull
  public static LayoutSafeHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflation goes through here with this layout's resource id.
   */
  @NonNull
  @Deprecated
  public static LayoutSafeHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.layout_safe_hint_view, null, false, component);
  }

  /**
   * With attachToRoot false, root is used only for layout params. With true, the view is also
   * added to it.
   */
  @NonNull
  public static LayoutSafeHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSafeHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.layout_safe_hint_view, root, attachToRoot, component);
  }

  /**
   * Attaches to a view already inflated from this layout.
   */
  public static LayoutSafeHintViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSafeHintViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base class's result to this layout's binding type.
    return (LayoutSafeHintViewBinding)bind(component, view, R.layout.layout_safe_hint_view);
  }
}
