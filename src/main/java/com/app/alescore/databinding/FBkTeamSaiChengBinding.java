/*
 * Declares the typed holder for the f_bk_team_sai_cheng layout. Besides the named views, it
 * exposes refreshRecycler, which is the binding of an included layout_refresh_recycler layout
 * rather than a plain view. The concrete FBkTeamSaiChengBindingImpl fills every field once through
 * the constructor. The static bind and inflate methods get the binding from ViewDataBinding for
 * this layout id and cast it, and the overloads without a component argument use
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

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FBkTeamSaiChengBinding extends ViewDataBinding {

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
   * This is the nested binding for the included layout, so its views are reached through this
   * object and not through fields on this class.
   */
  @NonNull
  public final LayoutRefreshRecyclerBinding refreshRecycler;

  @NonNull
  public final FrameLayout saiJi;

  @NonNull
  public final SafeTextView saiJiTv;

  /**
   * Only stores references. The subclass supplies them from its lookup, with refreshRecycler
   * already created for the include.
   */
  public FBkTeamSaiChengBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downIv, ImageView downIv2, ImageView leagueLogo, SafeTextView leagueName,
      LinearLayout leagueView, LayoutRefreshRecyclerBinding refreshRecycler, FrameLayout saiJi,
      SafeTextView saiJiTv) {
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

  /**
   * Wraps a root view already inflated from f_bk_team_sai_cheng, without inflating it again.
   */
  public static FBkTeamSaiChengBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FBkTeamSaiChengBinding bind(@NonNull View root, @Nullable Object component) {
    return ((FBkTeamSaiChengBinding)bind(component, root, R.layout.f_bk_team_sai_cheng));
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static FBkTeamSaiChengBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FBkTeamSaiChengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((FBkTeamSaiChengBinding)inflateInternal(inflater, R.layout.f_bk_team_sai_cheng, null, false, component));
  }

  /**
   * A non-null root supplies layout params, and attachToRoot true also adds the views to it.
   */
  @NonNull
  public static FBkTeamSaiChengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FBkTeamSaiChengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((FBkTeamSaiChengBinding)inflateInternal(inflater, R.layout.f_bk_team_sai_cheng, root, attachToRoot, component));
  }
}
