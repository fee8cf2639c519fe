/*
 * Declares the typed view references for the act_fb_match_player_info layout, plus the static
 * entry points that create a binding or attach one to a view. Each field is a public, final view
 * reference set once by the constructor, which a concrete subclass calls after locating the views.
 * The inflate overloads build the layout through ViewDataBinding.inflateInternal, with or without
 * a parent and with the default or a given component; bind wraps a view that was already inflated.
 * The overloads without a component forward to the deprecated ones with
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

/**
 * Abstract: instances come from inflate or bind, which return the concrete binding that the data
 * binding library creates for this layout id.
 */
public abstract class ActFbMatchPlayerInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView awayLogoHide;

  @NonNull
  public final SafeTextView awayNameHide;

  @NonNull
  public final SafeTextView awayScoreHide;

  @NonNull
  public final SafeTextView bfHide;

  @NonNull
  public final SafeTextView birthday;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final SafeTextView chengGong1v1;

  @NonNull
  public final SafeTextView chengGongChuanQiu;

  @NonNull
  public final SafeTextView chengGongGuoRen;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final SafeTextView closeTv;

  @NonNull
  public final FrameLayout closeView;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final ImageView countryLogo;

  @NonNull
  public final SafeTextView countryName;

  @NonNull
  public final LinearLayout dataView;

  @NonNull
  public final SafeTextView fanGui;

  @NonNull
  public final SafeTextView fengDu;

  @NonNull
  public final SafeTextView guanJianChuanQiu;

  @NonNull
  public final ConstraintLayout headContentHide;

  @NonNull
  public final SafeTextView hengHide;

  @NonNull
  public final ImageView homeLogoHide;

  @NonNull
  public final SafeTextView homeNameHide;

  @NonNull
  public final SafeTextView homeScoreHide;

  @NonNull
  public final SafeTextView hongPai;

  @NonNull
  public final SafeTextView huangPai;

  @NonNull
  public final SafeTextView jieWei;

  @NonNull
  public final SafeTextView jinQiuDianQiu;

  @NonNull
  public final SafeTextView joinTimeTv;

  @NonNull
  public final SafeTextView lanJie;

  @NonNull
  public final SafeTextView leagueNameHide;

  @NonNull
  public final ImageView logoBg;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View logoTopOffset;

  @NonNull
  public final ConstraintLayout mainBackground;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final SafeTextView playerAge;

  @NonNull
  public final SafeTextView playerInfo;

  @NonNull
  public final ConstraintLayout playerInfoView;

  @NonNull
  public final ImageView playerLogo;

  @NonNull
  public final ConstraintLayout playerLogoView;

  @NonNull
  public final SafeTextView playerName;

  @NonNull
  public final LinearLayout playerPoint;

  @NonNull
  public final SafeTextView playerPointTv;

  @NonNull
  public final LinearLayout playerTopView;

  @NonNull
  public final SafeTextView positionTv;

  @NonNull
  public final SafeTextView qiangDuan;

  /**
   * Typed as SwipeRefreshLayout, so callers can register a refresh listener and show or stop the
   * spinner directly through this field.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SafeTextView scoreTextBottomHide;

  @NonNull
  public final SafeTextView scoreTextTopHide;

  @NonNull
  public final LinearLayout scoreTopHide;

  @NonNull
  public final ConstraintLayout scoreViewHide;

  @NonNull
  public final ImageView shadowIv;

  @NonNull
  public final LinearLayout shareView;

  @NonNull
  public final SafeTextView sheMen;

  @NonNull
  public final SafeTextView sheZheng;

  @NonNull
  public final SafeTextView shiWu;

  @NonNull
  public final SafeTextView shouFaTv;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final SafeTextView teamName;

  @NonNull
  public final SafeTextView timeAnimHide;

  @NonNull
  public final SafeTextView zhuGong;

  /**
   * Parameters, like the fields, are in alphabetical order of field name, from awayLogoHide first
   * to zhuGong last. A subclass must pass views in exactly this order. Many parameters share the
   * SafeTextView type, so swapping two of them still compiles but wires the wrong view to the
   * field.
   */
  public ActFbMatchPlayerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView awayLogoHide, SafeTextView awayNameHide, SafeTextView awayScoreHide,
      SafeTextView bfHide, SafeTextView birthday, LinearLayout bottomView,
      SafeTextView chengGong1v1, SafeTextView chengGongChuanQiu, SafeTextView chengGongGuoRen,
      ImageView closeIv, SafeTextView closeTv, FrameLayout closeView, ImageView collectIv,
      NestedScrollView contentLayout, ImageView countryLogo, SafeTextView countryName,
      LinearLayout dataView, SafeTextView fanGui, SafeTextView fengDu,
      SafeTextView guanJianChuanQiu, ConstraintLayout headContentHide, SafeTextView hengHide,
      ImageView homeLogoHide, SafeTextView homeNameHide, SafeTextView homeScoreHide,
      SafeTextView hongPai, SafeTextView huangPai, SafeTextView jieWei,
      SafeTextView jinQiuDianQiu, SafeTextView joinTimeTv, SafeTextView lanJie,
      SafeTextView leagueNameHide, ImageView logoBg, View logoTopOffset,
      ConstraintLayout mainBackground, ConstraintLayout mainView, SafeTextView playerAge,
      SafeTextView playerInfo, ConstraintLayout playerInfoView, ImageView playerLogo,
      ConstraintLayout playerLogoView, SafeTextView playerName, LinearLayout playerPoint,
      SafeTextView playerPointTv, LinearLayout playerTopView, SafeTextView positionTv,
      SafeTextView qiangDuan, SwipeRefreshLayout refreshLayout, SafeTextView scoreTextBottomHide,
      SafeTextView scoreTextTopHide, LinearLayout scoreTopHide, ConstraintLayout scoreViewHide,
      ImageView shadowIv, LinearLayout shareView, SafeTextView sheMen, SafeTextView sheZheng,
      SafeTextView shiWu, SafeTextView shouFaTv, ImageView teamLogo, SafeTextView teamName,
      SafeTextView timeAnimHide, SafeTextView zhuGong) {
    // Must run first, as Java requires. The base class receives the component and _localFieldCount
    // and uses the count to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain one-time assignments; their order among themselves has no effect, but each field can
    // only be set here because it is final.
    this.awayLogoHide = awayLogoHide;
    this.awayNameHide = awayNameHide;
    this.awayScoreHide = awayScoreHide;
    this.bfHide = bfHide;
    this.birthday = birthday;
    this.bottomView = bottomView;
    this.chengGong1v1 = chengGong1v1;
    this.chengGongChuanQiu = chengGongChuanQiu;
    this.chengGongGuoRen = chengGongGuoRen;
    this.closeIv = closeIv;
    this.closeTv = closeTv;
    this.closeView = closeView;
    this.collectIv = collectIv;
    this.contentLayout = contentLayout;
    this.countryLogo = countryLogo;
    this.countryName = countryName;
    this.dataView = dataView;
    this.fanGui = fanGui;
    this.fengDu = fengDu;
    this.guanJianChuanQiu = guanJianChuanQiu;
    this.headContentHide = headContentHide;
    this.hengHide = hengHide;
    this.homeLogoHide = homeLogoHide;
    this.homeNameHide = homeNameHide;
    this.homeScoreHide = homeScoreHide;
    this.hongPai = hongPai;
    this.huangPai = huangPai;
    this.jieWei = jieWei;
    this.jinQiuDianQiu = jinQiuDianQiu;
    this.joinTimeTv = joinTimeTv;
    this.lanJie = lanJie;
    this.leagueNameHide = leagueNameHide;
    this.logoBg = logoBg;
    this.logoTopOffset = logoTopOffset;
    this.mainBackground = mainBackground;
    this.mainView = mainView;
    this.playerAge = playerAge;
    this.playerInfo = playerInfo;
    this.playerInfoView = playerInfoView;
    this.playerLogo = playerLogo;
    this.playerLogoView = playerLogoView;
    this.playerName = playerName;
    this.playerPoint = playerPoint;
    this.playerPointTv = playerPointTv;
    this.playerTopView = playerTopView;
    this.positionTv = positionTv;
    this.qiangDuan = qiangDuan;
    this.refreshLayout = refreshLayout;
    this.scoreTextBottomHide = scoreTextBottomHide;
    this.scoreTextTopHide = scoreTextTopHide;
    this.scoreTopHide = scoreTopHide;
    this.scoreViewHide = scoreViewHide;
    this.shadowIv = shadowIv;
    this.shareView = shareView;
    this.sheMen = sheMen;
    this.sheZheng = sheZheng;
    this.shiWu = shiWu;
    this.shouFaTv = shouFaTv;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
    this.timeAnimHide = timeAnimHide;
    this.zhuGong = zhuGong;
  }

  /**
   * Uses the process-wide default component. With attachToRoot true the new tree is added to root;
   * with false, root only supplies layout params for the new root view.
   */
  @NonNull
  public static ActFbMatchPlayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFbMatchPlayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the library pick and build the concrete binding for
    // act_fb_match_player_info. The type argument only sets the type of the returned value.
    return ViewDataBinding.<ActFbMatchPlayerInfoBinding>inflateInternal(inflater, R.layout.act_fb_match_player_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML have no parent to
   * resolve against.
   */
  @NonNull
  public static ActFbMatchPlayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFbMatchPlayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed at null and attachToRoot at false, so the caller must add the returned
    // root view to a container itself.
    return ViewDataBinding.<ActFbMatchPlayerInfoBinding>inflateInternal(inflater, R.layout.act_fb_match_player_info, null, false, component);
  }

  /**
   * For a view already inflated from this layout, this returns its binding using the default
   * component.
   */
  public static ActFbMatchPlayerInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActFbMatchPlayerInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns the base type, so the cast narrows it. The layout id
    // tells the library which binding class to build for the view.
    return (ActFbMatchPlayerInfoBinding)bind(component, view, R.layout.act_fb_match_player_info);
  }
}
