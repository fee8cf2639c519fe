/*
 * Holds typed, non-null references to the 31 views that carry ids in the act_fb_league_info
 * layout. These include an AppBarLayout with head content and logo and name views for league and
 * country, and a Toolbar area with back, share, collect and down icons and the saiJi row. They
 * also include a DslTabLayout with a ViewPager and a subGroupView row made of last, page,
 * pageDownIv and next. The static inflate and bind methods all end in the ViewDataBinding base,
 * which builds ActFbLeagueInfoBindingImpl and sets every field once in the constructor. Each field
 * is public final, so a binding always points at one fixed view tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Exposes views only and declares no bindable variables, so callers set text, images and listeners
 * on the fields directly.
 */
public abstract class ActFbLeagueInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final ImageView countryLogo;

  @NonNull
  public final SafeTextView countryName;

  @NonNull
  public final ImageView downIv;

  /**
   * Declared as a ConstraintLayout. A layout change to another class makes the subclass cast fail
   * at construction.
   */
  @NonNull
  public final ConstraintLayout headContent;

  @NonNull
  public final ImageView last;

  @NonNull
  public final ImageView leagueLogo;

  @NonNull
  public final ImageView leagueLogo2;

  @NonNull
  public final SafeTextView leagueName2;

  @NonNull
  public final SafeTextView leagueNameTv;

  /**
   * leagueNameView and leagueNameView2 are separate views of different classes, a FrameLayout and
   * a LinearLayout.
   */
  @NonNull
  public final FrameLayout leagueNameView;

  @NonNull
  public final LinearLayout leagueNameView2;

  @NonNull
  public final ImageView logo11;

  /**
   * logoFull and logoFull2 are two distinct ConstraintLayouts with separate ids.
   */
  @NonNull
  public final ConstraintLayout logoFull;

  @NonNull
  public final ConstraintLayout logoFull2;

  @NonNull
  public final ImageView next;

  @NonNull
  public final SafeTextView page;

  @NonNull
  public final ImageView pageDownIv;

  @NonNull
  public final LinearLayout pageView;

  @NonNull
  public final LinearLayout saiJi;

  @NonNull
  public final SafeTextView saiJiTv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final LinearLayout subGroupView;

  @NonNull
  public final FrameLayout titleArea;

  @NonNull
  public final LinearLayout titleView;

  /**
   * A plain View, typed only as View.
   */
  @NonNull
  public final View titleViewSpace;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DslTabLayout xTabLayout;

  /**
   * Takes 31 views in alphabetical field order. Many arguments share a type, with eleven ImageView
   * and five SafeTextView parameters, so a misordered call still compiles but binds the wrong
   * views.
   */
  public ActFbLeagueInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView backIv, ImageView collectIv, ImageView countryLogo,
      SafeTextView countryName, ImageView downIv, ConstraintLayout headContent, ImageView last,
      ImageView leagueLogo, ImageView leagueLogo2, SafeTextView leagueName2,
      SafeTextView leagueNameTv, FrameLayout leagueNameView, LinearLayout leagueNameView2,
      ImageView logo11, ConstraintLayout logoFull, ConstraintLayout logoFull2, ImageView next,
      SafeTextView page, ImageView pageDownIv, LinearLayout pageView, LinearLayout saiJi,
      SafeTextView saiJiTv, ImageView shareIv, LinearLayout subGroupView, FrameLayout titleArea,
      LinearLayout titleView, View titleViewSpace, Toolbar toolbar, ViewPager viewPager,
      DslTabLayout xTabLayout) {
    // The base constructor runs first. The fields are assigned after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backIv = backIv;
    this.collectIv = collectIv;
    this.countryLogo = countryLogo;
    this.countryName = countryName;
    this.downIv = downIv;
    this.headContent = headContent;
    this.last = last;
    this.leagueLogo = leagueLogo;
    this.leagueLogo2 = leagueLogo2;
    this.leagueName2 = leagueName2;
    this.leagueNameTv = leagueNameTv;
    this.leagueNameView = leagueNameView;
    this.leagueNameView2 = leagueNameView2;
    this.logo11 = logo11;
    this.logoFull = logoFull;
    this.logoFull2 = logoFull2;
    this.next = next;
    this.page = page;
    this.pageDownIv = pageDownIv;
    this.pageView = pageView;
    this.saiJi = saiJi;
    this.saiJiTv = saiJiTv;
    this.shareIv = shareIv;
    this.subGroupView = subGroupView;
    this.titleArea = titleArea;
    this.titleView = titleView;
    this.titleViewSpace = titleViewSpace;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  /**
   * Inflates with the default binding component, no parent and no attachment.
   */
  @NonNull
  public static ActFbLeagueInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout params for the inflated root. attachToRoot set to true also
   * adds the tree to root.
   */
  @NonNull
  public static ActFbLeagueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit binding component. The inflate overloads all reach
   * inflateInternal with R.layout.act_fb_league_info.
   */
  @NonNull
  @Deprecated
  public static ActFbLeagueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActFbLeagueInfoBinding>inflateInternal(inflater, R.layout.act_fb_league_info, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the root's layout params are not resolved against any
   * parent.
   */
  @NonNull
  @Deprecated
  public static ActFbLeagueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActFbLeagueInfoBinding>inflateInternal(inflater, R.layout.act_fb_league_info, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from act_fb_league_info.
   */
  public static ActFbLeagueInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view from this layout id.
   */
  @Deprecated
  public static ActFbLeagueInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActFbLeagueInfoBinding)bind(component, view, R.layout.act_fb_league_info);
  }
}
