/*
 * Base binding for the f_fb_team_sai_cheng_all layout. It holds typed references to seven views
 * plus the nested binding of an included refresh-recycler layout. The static inflate and bind
 * overloads all pass through DataBindingUtil's default component to ViewDataBinding, which picks
 * the concrete subclass and fills these fields through the constructor.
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

public abstract class FFbTeamSaiChengAllBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downIv;
  @NonNull
  public final ImageView downIv2;
  @NonNull
  public final ImageView leagueLogo;
  @NonNull
  public final SafeTextView leagueName;
  @NonNull
  public final LinearLayout leagueView;
  /**
   * A nested binding rather than a view, so callers reach the included layout's views through it.
   */
  @NonNull
  public final LayoutRefreshRecyclerBinding refreshRecycler;
  @NonNull
  public final FrameLayout saiJi;
  @NonNull
  public final SafeTextView saiJiTv;
  /**
   * Called only by the concrete subclass once it has found the views. _localFieldCount tells
   * ViewDataBinding how many observed fields to track.
   */
  public FFbTeamSaiChengAllBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView downIv, ImageView downIv2, ImageView leagueLogo, SafeTextView leagueName,
       LinearLayout leagueView, LayoutRefreshRecyclerBinding refreshRecycler,
       FrameLayout saiJi, SafeTextView saiJiTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downIv = downIv;
    this.downIv2 = downIv2;
    this.leagueLogo = leagueLogo;
    this.leagueName = leagueName;
    this.leagueView = leagueView;
    this.refreshRecycler = refreshRecycler;
    this.saiJi = saiJi;
    this.saiJiTv = saiJiTv;
  }
  @NonNull
  public static FFbTeamSaiChengAllBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FFbTeamSaiChengAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FFbTeamSaiChengAllBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable Object dataBindingComponent) {
    // The deprecated form fixes the parent to null and attachToRoot to false.
    return ViewDataBinding.<FFbTeamSaiChengAllBinding>inflateInternal(inflater,com.dxvs.android.R.layout.f_fb_team_sai_cheng_all, null, false, dataBindingComponent);
  }
  @Deprecated
  @NonNull
  public static FFbTeamSaiChengAllBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    // Every inflate path ends here, with the layout id passed explicitly.
    return ViewDataBinding.<FFbTeamSaiChengAllBinding>inflateInternal(inflater, com.dxvs.android.R.layout.f_fb_team_sai_cheng_all, root, attachToRoot, dataBindingComponent);
  }
  public static FFbTeamSaiChengAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FFbTeamSaiChengAllBinding bind(@NonNull View view,
     @Nullable Object bindingComponent) {
    // The cast relies on the view being the root of f_fb_team_sai_cheng_all, because the layout id
    // decides which binding class is built.
    return (FFbTeamSaiChengAllBinding)bind(bindingComponent, view, com.dxvs.android.R.layout.f_fb_team_sai_cheng_all);
  }
}
