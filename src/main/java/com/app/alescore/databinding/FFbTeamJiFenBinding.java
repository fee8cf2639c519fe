/*
 * Holds typed references to eight views of the f_fb_team_ji_fen layout and offers static factories
 * to inflate that layout or wrap a view already inflated from it. The root LinearLayout has no
 * field here; callers reach it through getRoot. Overloads without a component delegate to those
 * taking DataBindingUtil's default component, and every path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.f_fb_team_ji_fen.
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

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FFbTeamJiFenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downIv;

  @NonNull
  public final ImageView downIv2;

  /**
   * Slot 8 in FFbTeamJiFenBindingImpl, the last view found by id.
   */
  @NonNull
  public final FrameLayout frameLayoutContent;

  @NonNull
  public final ImageView leagueLogo;

  @NonNull
  public final SafeTextView leagueName;

  @NonNull
  public final LinearLayout leagueView;

  @NonNull
  public final FrameLayout saiJi;

  @NonNull
  public final SafeTextView saiJiTv;

  /**
   * The parameter order differs from the slot order in FFbTeamJiFenBindingImpl; that class casts
   * each slot to match this order.
   */
  public FFbTeamJiFenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downIv, ImageView downIv2, FrameLayout frameLayoutContent, ImageView leagueLogo,
      SafeTextView leagueName, LinearLayout leagueView, FrameLayout saiJi, SafeTextView saiJiTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downIv = downIv;
    this.downIv2 = downIv2;
    this.frameLayoutContent = frameLayoutContent;
    this.leagueLogo = leagueLogo;
    this.leagueName = leagueName;
    this.leagueView = leagueView;
    this.saiJi = saiJi;
    this.saiJiTv = saiJiTv;
  }

  @NonNull
  public static FFbTeamJiFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers of this overload never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFbTeamJiFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are handed on unchanged, with the meaning they have for
    // LayoutInflater.
    return ViewDataBinding.<FFbTeamJiFenBinding>inflateInternal(inflater, R.layout.f_fb_team_ji_fen, root, attachToRoot, component);
  }

  @NonNull
  public static FFbTeamJiFenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FFbTeamJiFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the returned root is detached.
    return ViewDataBinding.<FFbTeamJiFenBinding>inflateInternal(inflater, R.layout.f_fb_team_ji_fen, null, false, component);
  }

  /**
   * Wraps an existing view from this layout instead of inflating a new one.
   */
  public static FFbTeamJiFenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFbTeamJiFenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this layout's binding class for
    // R.layout.f_fb_team_ji_fen.
    return (FFbTeamJiFenBinding)bind(component, view, R.layout.f_fb_team_ji_fen);
  }
}
