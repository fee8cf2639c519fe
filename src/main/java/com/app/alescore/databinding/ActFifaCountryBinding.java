/*
 * Gives typed access to the act_fifa_country layout: a nested binding for the included title
 * layout, a ViewPager and a DslTabLayout. The static inflate and bind overloads resolve the layout
 * id through the data binding base class, and the versions without a component supply
 * DataBindingUtil's default component first.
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

import com.angcyo.tablayout.DslTabLayout;
import com.dxvs.android.R;

public abstract class ActFifaCountryBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DslTabLayout xTabLayout;

  public ActFifaCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCommonTitleViewBinding titleLayout, ViewPager viewPager, DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  @NonNull
  public static ActFifaCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFifaCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root stays detached until the caller
    // adds it.
    return ViewDataBinding.<ActFifaCountryBinding>inflateInternal(inflater, R.layout.act_fifa_country, null, false, component);
  }

  @NonNull
  public static ActFifaCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFifaCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the root is added to the given parent during inflation.
    return ViewDataBinding.<ActFifaCountryBinding>inflateInternal(inflater, R.layout.act_fifa_country, root, attachToRoot, component);
  }

  public static ActFifaCountryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActFifaCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view under the act_fifa_country layout id to this type.
    return (ActFifaCountryBinding)bind(component, view, R.layout.act_fifa_country);
  }
}
