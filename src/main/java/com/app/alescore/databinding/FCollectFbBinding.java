/*
 * Holds direct references to the seven views with ids in the f_collect_fb layout and provides the
 * static inflate and bind entry points. The overloads without a component look up
 * DataBindingUtil's default component. Every call then lands in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.f_collect_fb, and the concrete subclass supplies the views to
 * the constructor.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.dxvs.android.R;

import pw.xiaohaozi.bubbleview.BubbleView;

public abstract class FCollectFbBinding extends ViewDataBinding {
  @NonNull
  public final CardView actionCard;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final ImageView closePopup;

  @NonNull
  public final BubbleView hintBubble;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DslTabLayout xTabLayout;

  /**
   * The views arrive positionally in alphabetical order of field name. actionIv and closePopup are
   * both ImageView, so swapping those two arguments would still compile.
   */
  public FCollectFbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView actionCard, ImageView actionIv, ImageView closePopup, BubbleView hintBubble,
      LinearLayout topView, ViewPager viewPager, DslTabLayout xTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionCard = actionCard;
    this.actionIv = actionIv;
    this.closePopup = closePopup;
    this.hintBubble = hintBubble;
    this.topView = topView;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload and the
   * default component.
   */
  @NonNull
  public static FCollectFbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the parent and the attach flag through, adding the default component.
   */
  @NonNull
  public static FCollectFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is where inflation with a parent ends: the layout id selects f_collect_fb, and the result
   * is typed as this class.
   */
  @Deprecated
  @NonNull
  public static FCollectFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FCollectFbBinding>inflateInternal(inflater, R.layout.f_collect_fb, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FCollectFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FCollectFbBinding>inflateInternal(inflater, R.layout.f_collect_fb, null, false, component);
  }

  /**
   * Wraps a view already inflated from f_collect_fb, using the default component.
   */
  public static FCollectFbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FCollectFbBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id goes with the view, and the returned binding is cast to this abstract type.
    return (FCollectFbBinding)bind(component, view, R.layout.f_collect_fb);
  }
}
