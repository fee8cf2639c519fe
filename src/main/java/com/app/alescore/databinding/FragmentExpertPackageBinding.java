/*
 * Binds the views of the fragment_expert_package layout to typed final fields and exposes one
 * bindable int property, mode. The setter is abstract, so a concrete subclass decides how a mode
 * change reaches the views, while getMode just reads the protected field that subclass writes.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and the bind
 * overloads attach to a view tree already inflated from it, using the default binding component
 * unless one is passed.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FragmentExpertPackageBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final SafeTextView customerService;

  @NonNull
  public final SafeTextView packageDesc;

  @NonNull
  public final SafeTextView packageLabel;

  @NonNull
  public final RecyclerView phbRecycler;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SafeTextView remarkDesc;

  @NonNull
  public final SafeTextView remarkLabel;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final ImageView topCardBg;

  @NonNull
  public final SafeTextView topCardContent;

  @NonNull
  public final SafeTextView topCardDesc;

  @NonNull
  public final SafeTextView topCardLabel;

  /**
   * Backing field for the mode property; it stays 0 until setMode runs, and the subclass must
   * write it there because getMode reads it directly.
   */
  @Bindable
  protected int mMode;

  public FragmentExpertPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView contentLayout, SafeTextView customerService, SafeTextView packageDesc,
      SafeTextView packageLabel, RecyclerView phbRecycler, RecyclerView recyclerView,
      SafeTextView remarkDesc, SafeTextView remarkLabel, ImageView topBg, ImageView topCardBg,
      SafeTextView topCardContent, SafeTextView topCardDesc, SafeTextView topCardLabel) {
    // The fields below take the views in the exact parameter order, so a subclass that swaps two
    // views of the same type would leave them mislabelled without any compile error.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.customerService = customerService;
    this.packageDesc = packageDesc;
    this.packageLabel = packageLabel;
    this.phbRecycler = phbRecycler;
    this.recyclerView = recyclerView;
    this.remarkDesc = remarkDesc;
    this.remarkLabel = remarkLabel;
    this.topBg = topBg;
    this.topCardBg = topCardBg;
    this.topCardContent = topCardContent;
    this.topCardDesc = topCardDesc;
    this.topCardLabel = topCardLabel;
  }

  public abstract void setMode(int mode);

  public int getMode() {
    return mMode;
  }

  @NonNull
  public static FragmentExpertPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the new root view, and a null root gives it none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExpertPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root view gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpertPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExpertPackageBinding>inflateInternal(inflater, R.layout.fragment_expert_package, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentExpertPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExpertPackageBinding>inflateInternal(inflater, R.layout.fragment_expert_package, null, false, component);
  }

  public static FragmentExpertPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExpertPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from fragment_expert_package, since bind looks up the binding for
    // that layout id.
    return (FragmentExpertPackageBinding)bind(component, view, R.layout.fragment_expert_package);
  }
}
