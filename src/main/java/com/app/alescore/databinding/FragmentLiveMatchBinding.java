/*
 * Holds typed references to the views of the fragment_live_match layout, plus the binding of its
 * included safe-hint layout, all set once by the constructor. Every static bind and inflate
 * overload ends in a ViewDataBinding base call tied to R.layout.fragment_live_match. The overloads
 * that take no component substitute DataBindingUtil's default one.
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

public abstract class FragmentLiveMatchBinding extends ViewDataBinding {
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

  @NonNull
  public final LayoutSafeHintViewBinding safeHint;

  @NonNull
  public final ImageView setIv;

  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DslTabLayout xTabLayout;

  /**
   * The view arguments arrive in name order, not slot order, and are already cast by the subclass;
   * _localFieldCount tells the base how many observed fields to track.
   */
  public FragmentLiveMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView bkTab, SafeTextView fbTab, SafeTextView filterCount, ImageView filterIv,
      RecyclerView recyclerRightAd, LayoutSafeHintViewBinding safeHint, ImageView setIv,
      View statusView, ConstraintLayout titleView, ViewPager viewPager, DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkTab = bkTab;
    this.fbTab = fbTab;
    this.filterCount = filterCount;
    this.filterIv = filterIv;
    this.recyclerRightAd = recyclerRightAd;
    this.safeHint = safeHint;
    this.setIv = setIv;
    this.statusView = statusView;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  public static FragmentLiveMatchBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveMatchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base resolves the binding class from the layout id, so the view must come from
    // fragment_live_match.
    return (FragmentLiveMatchBinding)bind(component, view, R.layout.fragment_live_match);
  }

  @Deprecated
  @NonNull
  public static FragmentLiveMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root so its layout params apply; attachToRoot decides whether the new view is
    // also added to root.
    return ViewDataBinding.<FragmentLiveMatchBinding>inflateInternal(inflater, R.layout.fragment_live_match, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view stays detached and the layout
    // params of its top element are not applied.
    return ViewDataBinding.<FragmentLiveMatchBinding>inflateInternal(inflater, R.layout.fragment_live_match, null, false, component);
  }
}
