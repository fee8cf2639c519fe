/*
 * Exposes the views of the f_fb_lian_sai_ji_fen layout as public fields, filled once by the
 * constructor, along with static factories that either inflate that layout or attach to a view
 * that is already inflated. Every overload without a component argument passes
 * DataBindingUtil.getDefaultComponent(). All paths end in ViewDataBinding.inflateInternal or bind
 * with the same layout id, which yields the concrete binding for that layout.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FFbLianSaiJiFenBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView keChang;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CardView topCard;

  /**
   * This is the binding of the included title layout rather than a plain view, so the title's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutFbLeagueJiFenTitleBinding topView;

  @NonNull
  public final SafeTextView zhuChang;

  @NonNull
  public final SafeTextView zongBang;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will track.
   */
  public FFbLianSaiJiFenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView keChang, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      CardView topCard, LayoutFbLeagueJiFenTitleBinding topView, SafeTextView zhuChang,
      SafeTextView zongBang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keChang = keChang;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.topCard = topCard;
    this.topView = topView;
    this.zhuChang = zhuChang;
    this.zongBang = zongBang;
  }

  @NonNull
  public static FFbLianSaiJiFenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFbLianSaiJiFenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is not added to root, although root still supplies
    // its layout params.
    return ViewDataBinding.<FFbLianSaiJiFenBinding>inflateInternal(inflater, R.layout.f_fb_lian_sai_ji_fen, root, attachToRoot, component);
  }

  @NonNull
  public static FFbLianSaiJiFenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFbLianSaiJiFenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<FFbLianSaiJiFenBinding>inflateInternal(inflater, R.layout.f_fb_lian_sai_ji_fen, null, false, component);
  }

  public static FFbLianSaiJiFenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFbLianSaiJiFenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an f_fb_lian_sai_ji_fen layout; the cast assumes the base bind
    // returns this binding type for that id.
    return (FFbLianSaiJiFenBinding)bind(component, view, R.layout.f_fb_lian_sai_ji_fen);
  }
}
