/*
 * Declares the view fields of the expert-package layout: back icon, left and right tab texts,
 * status view, title bar, pager and tab layout. It also declares two bindable variables, a
 * BaseActivity and a FragmentPagerAdapter. Subclasses implement both setters, and the getters
 * return whatever is stored in the protected fields. The static helpers inflate or bind
 * R.layout.act_expert_package, using DataBindingUtil's default component when none is given.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.app.alescore.BaseActivity;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActExpertPackageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final SafeTextView leftTab;

  @NonNull
  public final SafeTextView rightTab;

  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DslTabLayout xTabLayout;

  @Bindable
  protected BaseActivity mActivity;

  /**
   * Stored for the layout's expressions; it stays null until setViewPagerAdapter is called.
   */
  @Bindable
  protected FragmentPagerAdapter mViewPagerAdapter;

  public ActExpertPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, SafeTextView leftTab, SafeTextView rightTab, View statusView,
      ConstraintLayout titleView, ViewPager viewPager, DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.leftTab = leftTab;
    this.rightTab = rightTab;
    this.statusView = statusView;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  /**
   * Abstract: the concrete binding decides how a new activity is stored and rebound. Null is
   * accepted, as the annotation allows.
   */
  public abstract void setActivity(@Nullable BaseActivity Activity);

  @Nullable
  public BaseActivity getActivity() {
    // Returns the stored activity, or null if none has been set.
    return mActivity;
  }

  /**
   * Abstract like setActivity; the getter below returns whatever the implementation stored in
   * mViewPagerAdapter.
   */
  public abstract void setViewPagerAdapter(@Nullable FragmentPagerAdapter ViewPagerAdapter);

  @Nullable
  public FragmentPagerAdapter getViewPagerAdapter() {
    return mViewPagerAdapter;
  }

  @NonNull
  public static ActExpertPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActExpertPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActExpertPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates act_expert_package through ViewDataBinding with the given component, which may be
    // null.
    return ViewDataBinding.<ActExpertPackageBinding>inflateInternal(inflater, R.layout.act_expert_package, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActExpertPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the returned root has no parent.
    return ViewDataBinding.<ActExpertPackageBinding>inflateInternal(inflater, R.layout.act_expert_package, null, false, component);
  }

  public static ActExpertPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActExpertPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes it was inflated from act_expert_package.
    return (ActExpertPackageBinding)bind(component, view, R.layout.act_expert_package);
  }
}
