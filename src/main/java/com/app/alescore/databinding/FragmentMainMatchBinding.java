/*
 * Binding base class for the fragment_main_match layout, holding final, typed references to the
 * nine views with ids, among them a tab strip, a view pager and a filter icon with a count. The
 * inflate overloads create the tree from the layout and bind attaches to a tree that already
 * exists, and each goes through the ViewDataBinding helpers. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

/**
 * Abstract, so its instances come from the layout-specific subclass that ViewDataBinding creates.
 */
public abstract class FragmentMainMatchBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView bkTab;

  @NonNull
  public final SafeTextView fbTab;

  @NonNull
  public final SafeTextView filterCount;

  @NonNull
  public final ImageView filterIv;

  @NonNull
  public final RecyclerView recyclerRightAd;

  /**
   * Typed only as View, so nothing beyond the base View API is available on it here.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DslTabLayout xTabLayout;

  /**
   * Stores each view as passed, so the order of the arguments must match the order in which the
   * subclass casts its array.
   */
  public FragmentMainMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView bkTab, SafeTextView fbTab, SafeTextView filterCount, ImageView filterIv,
      RecyclerView recyclerRightAd, View statusView, ConstraintLayout titleView, ViewPager viewPager,
      DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkTab = bkTab;
    this.fbTab = fbTab;
    this.filterCount = filterCount;
    this.filterIv = filterIv;
    this.recyclerRightAd = recyclerRightAd;
    this.statusView = statusView;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  @NonNull
  public static FragmentMainMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentMainMatchBinding>inflateInternal(inflater, R.layout.fragment_main_match, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the three-argument form with a null root and false.
    return ViewDataBinding.<FragmentMainMatchBinding>inflateInternal(inflater, R.layout.fragment_main_match, null, false, component);
  }

  public static FragmentMainMatchBinding bind(@NonNull View view) {
    // Suits a view tree inflated without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from fragment_main_match; otherwise the base class
    // cannot create this binding.
    return (FragmentMainMatchBinding)bind(component, view, R.layout.fragment_main_match);
  }
}
