/*
 * Gives typed access to the views of the act_search_center layout: a back icon, a status-bar
 * spacer, a title bar, a tab layout and a frame that hosts content. Static factories either
 * inflate the layout or bind an existing view, all ending in the base class's bind or
 * inflateInternal with R.layout.act_search_center. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.angcyo.tablayout.DslTabLayout;
import com.dxvs.android.R;

public abstract class ActSearchCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Typed as a plain View because no particular widget class is needed for it.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout titleView;

  /**
   * A third-party tab layout; this binding only holds the reference, and tab setup is left to
   * whoever owns the binding.
   */
  @NonNull
  public final DslTabLayout xTabLayout;

  /**
   * Stores the views in parameter order; the subclass must supply them in exactly this order.
   */
  public ActSearchCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, FrameLayout frameLayout, View statusView, ConstraintLayout titleView,
      DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.frameLayout = frameLayout;
    this.statusView = statusView;
    this.titleView = titleView;
    this.xTabLayout = xTabLayout;
  }

  public static ActSearchCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSearchCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from act_search_center.
    return (ActSearchCenterBinding)bind(component, view, R.layout.act_search_center);
  }

  @NonNull
  public static ActSearchCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, following
    // LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSearchCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSearchCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, so the layout id is given in this call and in the bind path.
    return (ActSearchCenterBinding)inflateInternal(inflater, R.layout.act_search_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActSearchCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // view tree itself.
    return (ActSearchCenterBinding)inflateInternal(inflater, R.layout.act_search_center, null, false, component);
  }
}
