/*
 * Holds typed, non-null references to the nine views that carry ids in the act_fb_change_of_odds
 * layout: a title row with back, help and triangle controls and a help message, a status view, and
 * a DslTabLayout above a ViewPager. Every static inflate and bind method ends in the
 * ViewDataBinding base, which builds ActFbChangeOfOddsBindingImpl and fills these fields through
 * the constructor. Callers inflate once and then reach views through the fields instead of looking
 * them up by id.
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
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActFbChangeOfOddsBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView back;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView help;

  @NonNull
  public final SafeTextView helpMs;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final View statusView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DslTabLayout xTabLayout;

  /**
   * Receives views that the subclass has already found, in a fixed parameter order. Swapping two
   * arguments of the same type, such as backIv and help, would still compile but would point the
   * fields at the wrong views.
   */
  public ActFbChangeOfOddsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView back, ImageView backIv, ImageView help, SafeTextView helpMs,
      ImageView ivTriangle, View statusView, ConstraintLayout titleView, ViewPager viewPager,
      DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backIv = backIv;
    this.help = help;
    this.helpMs = helpMs;
    this.ivTriangle = ivTriangle;
    this.statusView = statusView;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  /**
   * Uses the default binding component and inflates with no parent, so the result is not attached
   * to anything.
   */
  @NonNull
  public static ActFbChangeOfOddsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given it supplies layout params for the inflated root view. attachToRoot set to
   * true also adds the tree to root.
   */
  @NonNull
  public static ActFbChangeOfOddsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated because it takes the binding component explicitly. Every inflate overload
   * reaches inflateInternal with this layout id.
   */
  @NonNull
  @Deprecated
  public static ActFbChangeOfOddsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActFbChangeOfOddsBinding>inflateInternal(inflater, R.layout.act_fb_change_of_odds, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, matching the single-argument inflate except for the component.
   */
  @NonNull
  @Deprecated
  public static ActFbChangeOfOddsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActFbChangeOfOddsBinding>inflateInternal(inflater, R.layout.act_fb_change_of_odds, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from act_fb_change_of_odds instead of inflating a
   * new one.
   */
  public static ActFbChangeOfOddsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the view came from this layout id.
   */
  @Deprecated
  public static ActFbChangeOfOddsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActFbChangeOfOddsBinding)bind(component, view, R.layout.act_fb_change_of_odds);
  }
}
