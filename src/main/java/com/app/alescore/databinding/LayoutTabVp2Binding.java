/*
 * Binds a layout that pairs a ViewPager2 with a DslTabLayout tab strip, both exposed as non-null
 * fields for the caller to wire together. The binding comes from inflating the layout or attaching
 * to an already inflated view. Factories without a component argument fetch the default binding
 * component and forward to deprecated overloads that pass this layout's resource id to the base
 * class.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.dxvs.android.R;

public abstract class LayoutTabVp2Binding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final DslTabLayout xTabLayout;

  /**
   * Keeps the two views supplied by the implementing subclass. Each is assigned once here.
   */
  public LayoutTabVp2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 viewPager2, DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager2 = viewPager2;
    this.xTabLayout = xTabLayout;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved.
   */
  @NonNull
  public static LayoutTabVp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflation funnels through here with this layout's resource id.
   */
  @NonNull
  @Deprecated
  public static LayoutTabVp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.layout_tab_vp2, null, false, component);
  }

  /**
   * With attachToRoot true, the view is added to root. With false, root only supplies layout
   * params.
   */
  @NonNull
  public static LayoutTabVp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTabVp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.layout_tab_vp2, root, attachToRoot, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating anew.
   */
  public static LayoutTabVp2Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTabVp2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding returned by the base class to this layout's type.
    return (LayoutTabVp2Binding)bind(component, view, R.layout.layout_tab_vp2);
  }
}
