/*
 * Holds typed references to the views of the f_fb_match_ji_fen layout and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. The constructor does no
 * lookup; a concrete subclass such as FFbMatchJiFenBindingImpl finds each view and passes it in,
 * and this class only stores it. Every inflate overload without a component falls through to the
 * one that takes DataBindingUtil's default component. All inflate paths end in
 * ViewDataBinding.inflateInternal with the same layout id, so the choice of overload only changes
 * the parent and attach arguments.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FFbMatchJiFenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SafeTextView currentRound;

  @NonNull
  public final LinearLayout jiFen;

  @NonNull
  public final SafeTextView keChang;

  @NonNull
  public final ImageView leagueLogo;

  @NonNull
  public final SafeTextView leagueName;

  /**
   * In the subclass this is slot 1 of the binding array, the container that holds the included
   * league title layout.
   */
  @NonNull
  public final FrameLayout leagueTitleLabel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * In the subclass this view is slot 0, the root of the layout, so every other field here sits
   * inside it.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView subRecyclerView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final SafeTextView zhuChang;

  @NonNull
  public final SafeTextView zongBang;

  /**
   * _localFieldCount goes straight to the superclass; the subclass passes 0 because it observes no
   * fields.
   */
  public FFbMatchJiFenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, SafeTextView currentRound, LinearLayout jiFen,
      SafeTextView keChang, ImageView leagueLogo, SafeTextView leagueName,
      FrameLayout leagueTitleLabel, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      RecyclerView subRecyclerView, LinearLayout topLayout, SafeTextView zhuChang,
      SafeTextView zongBang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.currentRound = currentRound;
    this.jiFen = jiFen;
    this.keChang = keChang;
    this.leagueLogo = leagueLogo;
    this.leagueName = leagueName;
    this.leagueTitleLabel = leagueTitleLabel;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.subRecyclerView = subRecyclerView;
    this.topLayout = topLayout;
    this.zhuChang = zhuChang;
    this.zongBang = zongBang;
  }

  @NonNull
  public static FFbMatchJiFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers of the non-deprecated overload never handle one
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFbMatchJiFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed on unchanged, with the same meaning they have for
    // LayoutInflater.
    return ViewDataBinding.<FFbMatchJiFenBinding>inflateInternal(inflater, R.layout.f_fb_match_ji_fen, root, attachToRoot, component);
  }

  @NonNull
  public static FFbMatchJiFenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFbMatchJiFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and the caller must add it to a
    // view tree.
    return ViewDataBinding.<FFbMatchJiFenBinding>inflateInternal(inflater, R.layout.f_fb_match_ji_fen, null, false, component);
  }

  /**
   * Use this for a view already inflated from f_fb_match_ji_fen; it does not inflate anything.
   */
  public static FFbMatchJiFenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFbMatchJiFenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this layout's binding class for
    // R.layout.f_fb_match_ji_fen.
    return (FFbMatchJiFenBinding)bind(component, view, R.layout.f_fb_match_ji_fen);
  }
}
