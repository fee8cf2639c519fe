/*
 * Declares the typed holder for the f_bk_team_ji_fen layout. It exposes the layout's nine named
 * views, among them a RecyclerView, as final fields that FBkTeamJiFenBindingImpl sets once.
 * Instances come from the static inflate or bind methods, which delegate the layout lookup to
 * ViewDataBinding and cast the result. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FBkTeamJiFenBinding extends ViewDataBinding {

  @NonNull
  public final ImageView downIv;

  @NonNull
  public final ImageView downIv2;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView leagueLogo;

  @NonNull
  public final SafeTextView leagueName;

  @NonNull
  public final LinearLayout leagueView;

  /**
   * Neither this class nor its subclass sets an adapter or a layout manager here, so callers must
   * attach both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout saiJi;

  @NonNull
  public final SafeTextView saiJiTv;

  /**
   * The subclass passes the views in the slot order of its lookup; this constructor only stores
   * them.
   */
  public FBkTeamJiFenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downIv, ImageView downIv2, FrameLayout frameLayout, ImageView leagueLogo,
      SafeTextView leagueName, LinearLayout leagueView, RecyclerView recyclerView,
      FrameLayout saiJi, SafeTextView saiJiTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downIv = downIv;
    this.downIv2 = downIv2;
    this.frameLayout = frameLayout;
    this.leagueLogo = leagueLogo;
    this.leagueName = leagueName;
    this.leagueView = leagueView;
    this.recyclerView = recyclerView;
    this.saiJi = saiJi;
    this.saiJiTv = saiJiTv;
  }

  /**
   * Wraps a root view already inflated from f_bk_team_ji_fen instead of inflating a new one.
   */
  public static FBkTeamJiFenBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FBkTeamJiFenBinding bind(@NonNull View root, @Nullable Object component) {
    return ((FBkTeamJiFenBinding)bind(component, root, R.layout.f_bk_team_ji_fen));
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false.
   */
  @NonNull
  public static FBkTeamJiFenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FBkTeamJiFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((FBkTeamJiFenBinding)inflateInternal(inflater, R.layout.f_bk_team_ji_fen, null, false, component));
  }

  /**
   * A non-null root supplies layout params even when attachToRoot is false. Passing true also adds
   * the views to root at once.
   */
  @NonNull
  public static FBkTeamJiFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FBkTeamJiFenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((FBkTeamJiFenBinding)inflateInternal(inflater, R.layout.f_bk_team_ji_fen, root, attachToRoot, component));
  }
}
