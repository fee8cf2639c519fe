/*
 * Holds typed references to fourteen views of the f_fb_team_pai_ming layout: a SwipeRefreshLayout,
 * two RecyclerViews, four SafeTextView labels, league header views and two ImageViews. It also
 * offers static factories to inflate that layout or wrap a view already inflated from it. The
 * constructor only stores views that a subclass has already located. Overloads without a component
 * delegate to those with DataBindingUtil's default component, and every path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.f_fb_team_pai_ming.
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

public abstract class FFbTeamPaiMingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downIv;

  @NonNull
  public final ImageView downIv2;

  /**
   * label01 to label04 are four independent views; nothing in this class ties their text together.
   */
  @NonNull
  public final SafeTextView label01;

  @NonNull
  public final SafeTextView label02;

  @NonNull
  public final SafeTextView label03;

  @NonNull
  public final SafeTextView label04;

  @NonNull
  public final ImageView leagueLogo;

  @NonNull
  public final SafeTextView leagueName;

  @NonNull
  public final LinearLayout leagueView;

  /**
   * leftRecycler and rightRecycler are separate lists; this class does not link their scrolling or
   * data.
   */
  @NonNull
  public final RecyclerView leftRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rightRecycler;

  @NonNull
  public final FrameLayout saiJi;

  @NonNull
  public final SafeTextView saiJiTv;

  /**
   * Each argument is stored as given; the binding itself performs no lookup or null check.
   */
  public FFbTeamPaiMingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downIv, ImageView downIv2, SafeTextView label01, SafeTextView label02,
      SafeTextView label03, SafeTextView label04, ImageView leagueLogo, SafeTextView leagueName,
      LinearLayout leagueView, RecyclerView leftRecycler, SwipeRefreshLayout refreshLayout,
      RecyclerView rightRecycler, FrameLayout saiJi, SafeTextView saiJiTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downIv = downIv;
    this.downIv2 = downIv2;
    this.label01 = label01;
    this.label02 = label02;
    this.label03 = label03;
    this.label04 = label04;
    this.leagueLogo = leagueLogo;
    this.leagueName = leagueName;
    this.leagueView = leagueView;
    this.leftRecycler = leftRecycler;
    this.refreshLayout = refreshLayout;
    this.rightRecycler = rightRecycler;
    this.saiJi = saiJi;
    this.saiJiTv = saiJiTv;
  }

  @NonNull
  public static FFbTeamPaiMingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFbTeamPaiMingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed on unchanged, with the meaning they have for
    // LayoutInflater.
    return ViewDataBinding.<FFbTeamPaiMingBinding>inflateInternal(inflater, R.layout.f_fb_team_pai_ming, root, attachToRoot, component);
  }

  @NonNull
  public static FFbTeamPaiMingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFbTeamPaiMingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<FFbTeamPaiMingBinding>inflateInternal(inflater, R.layout.f_fb_team_pai_ming, null, false, component);
  }

  public static FFbTeamPaiMingBinding bind(@NonNull View view) {
    // Wraps an existing view from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFbTeamPaiMingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this layout's binding class for
    // R.layout.f_fb_team_pai_ming.
    return (FFbTeamPaiMingBinding)bind(component, view, R.layout.f_fb_team_pai_ming);
  }
}
