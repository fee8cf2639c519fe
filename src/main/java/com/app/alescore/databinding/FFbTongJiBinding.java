/*
 * Abstract data-binding class for the layout f_fb_tong_ji: it holds one final reference per view
 * that has an id in that layout, and its static inflate and bind overloads create or attach a
 * concrete binding for that layout. The views are supplied once, through the constructor, by the
 * concrete subclass that walks the inflated view tree, so callers read them straight from the
 * fields. Every overload without a component argument fills in DataBindingUtil's default component
 * and then delegates to the overload that takes one.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FFbTongJiBinding extends ViewDataBinding {
  /**
   * Most fields come in home and away pairs with the same suffix, such as homeSheMen and
   * awaySheMen, so code that fills one side normally has a twin for the other side.
   */
  @NonNull
  public final SafeTextView away1v1;

  @NonNull
  public final SafeTextView awayChangChuan;

  @NonNull
  public final SafeTextView awayChengGongChuanQiu;

  @NonNull
  public final SafeTextView awayChuanQiuShu;

  @NonNull
  public final SafeTextView awayChuanZhong;

  @NonNull
  public final SafeTextView awayHongPai;

  @NonNull
  public final SafeTextView awayHuangPai;

  @NonNull
  public final SafeTextView awayJiaoQiu;

  @NonNull
  public final SafeTextView awayJieWei;

  @NonNull
  public final SafeTextView awayJinGong;

  @NonNull
  public final SafeTextView awayKongQiuLv;

  @NonNull
  public final SafeTextView awayLanJie;

  @NonNull
  public final SafeTextView awayPanDai;

  @NonNull
  public final SafeTextView awayPuJiu;

  @NonNull
  public final SafeTextView awayQiangDuan;

  @NonNull
  public final SafeTextView awaySheMen;

  @NonNull
  public final SafeTextView awaySheMenBeiFengDu;

  @NonNull
  public final SafeTextView awayShePian;

  @NonNull
  public final SafeTextView awaySheZheng;

  @NonNull
  public final SafeTextView awayWeiXianJinGong;

  /**
   * Container that holds the home and away text views, placed inside refreshLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SafeTextView home1v1;

  @NonNull
  public final SafeTextView homeChangChuan;

  @NonNull
  public final SafeTextView homeChengGongChuanQiu;

  @NonNull
  public final SafeTextView homeChuanQiuShu;

  @NonNull
  public final SafeTextView homeChuanZhong;

  @NonNull
  public final SafeTextView homeHongPai;

  @NonNull
  public final SafeTextView homeHuangPai;

  @NonNull
  public final SafeTextView homeJiaoQiu;

  @NonNull
  public final SafeTextView homeJieWei;

  @NonNull
  public final SafeTextView homeJinGong;

  @NonNull
  public final SafeTextView homeKongQiuLv;

  @NonNull
  public final SafeTextView homeLanJie;

  @NonNull
  public final SafeTextView homePanDai;

  @NonNull
  public final SafeTextView homePuJiu;

  @NonNull
  public final SafeTextView homeQiangDuan;

  @NonNull
  public final SafeTextView homeSheMen;

  @NonNull
  public final SafeTextView homeSheMenBeiFengDu;

  @NonNull
  public final SafeTextView homeShePian;

  @NonNull
  public final SafeTextView homeSheZheng;

  @NonNull
  public final SafeTextView homeWeiXianJinGong;

  @NonNull
  public final SafeTextView quanChang;

  /**
   * Root view of the layout: the concrete binding takes it from slot 0 of the mapped view array.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SafeTextView shangBanChang;

  @NonNull
  public final SafeTextView xiaBanChang;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of the views in the
   * layout, so a subclass must pass each view in exactly this position; swapping two SafeTextView
   * arguments still compiles but binds the wrong view to the field.
   */
  public FFbTongJiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView away1v1, SafeTextView awayChangChuan, SafeTextView awayChengGongChuanQiu,
      SafeTextView awayChuanQiuShu, SafeTextView awayChuanZhong, SafeTextView awayHongPai,
      SafeTextView awayHuangPai, SafeTextView awayJiaoQiu, SafeTextView awayJieWei,
      SafeTextView awayJinGong, SafeTextView awayKongQiuLv, SafeTextView awayLanJie,
      SafeTextView awayPanDai, SafeTextView awayPuJiu, SafeTextView awayQiangDuan,
      SafeTextView awaySheMen, SafeTextView awaySheMenBeiFengDu, SafeTextView awayShePian,
      SafeTextView awaySheZheng, SafeTextView awayWeiXianJinGong, LinearLayout contentLayout,
      SafeTextView home1v1, SafeTextView homeChangChuan, SafeTextView homeChengGongChuanQiu,
      SafeTextView homeChuanQiuShu, SafeTextView homeChuanZhong, SafeTextView homeHongPai,
      SafeTextView homeHuangPai, SafeTextView homeJiaoQiu, SafeTextView homeJieWei,
      SafeTextView homeJinGong, SafeTextView homeKongQiuLv, SafeTextView homeLanJie,
      SafeTextView homePanDai, SafeTextView homePuJiu, SafeTextView homeQiangDuan,
      SafeTextView homeSheMen, SafeTextView homeSheMenBeiFengDu, SafeTextView homeShePian,
      SafeTextView homeSheZheng, SafeTextView homeWeiXianJinGong, SafeTextView quanChang,
      SwipeRefreshLayout refreshLayout, SafeTextView shangBanChang, SafeTextView xiaBanChang) {
    // The base class stores the root and the count of observed local fields; this subclass chain
    // passes 0 because the layout has no observable data.
    super(_bindingComponent, _root, _localFieldCount);
    this.away1v1 = away1v1;
    this.awayChangChuan = awayChangChuan;
    this.awayChengGongChuanQiu = awayChengGongChuanQiu;
    this.awayChuanQiuShu = awayChuanQiuShu;
    this.awayChuanZhong = awayChuanZhong;
    this.awayHongPai = awayHongPai;
    this.awayHuangPai = awayHuangPai;
    this.awayJiaoQiu = awayJiaoQiu;
    this.awayJieWei = awayJieWei;
    this.awayJinGong = awayJinGong;
    this.awayKongQiuLv = awayKongQiuLv;
    this.awayLanJie = awayLanJie;
    this.awayPanDai = awayPanDai;
    this.awayPuJiu = awayPuJiu;
    this.awayQiangDuan = awayQiangDuan;
    this.awaySheMen = awaySheMen;
    this.awaySheMenBeiFengDu = awaySheMenBeiFengDu;
    this.awayShePian = awayShePian;
    this.awaySheZheng = awaySheZheng;
    this.awayWeiXianJinGong = awayWeiXianJinGong;
    this.contentLayout = contentLayout;
    this.home1v1 = home1v1;
    this.homeChangChuan = homeChangChuan;
    this.homeChengGongChuanQiu = homeChengGongChuanQiu;
    this.homeChuanQiuShu = homeChuanQiuShu;
    this.homeChuanZhong = homeChuanZhong;
    this.homeHongPai = homeHongPai;
    this.homeHuangPai = homeHuangPai;
    this.homeJiaoQiu = homeJiaoQiu;
    this.homeJieWei = homeJieWei;
    this.homeJinGong = homeJinGong;
    this.homeKongQiuLv = homeKongQiuLv;
    this.homeLanJie = homeLanJie;
    this.homePanDai = homePanDai;
    this.homePuJiu = homePuJiu;
    this.homeQiangDuan = homeQiangDuan;
    this.homeSheMen = homeSheMen;
    this.homeSheMenBeiFengDu = homeSheMenBeiFengDu;
    this.homeShePian = homeShePian;
    this.homeSheZheng = homeSheZheng;
    this.homeWeiXianJinGong = homeWeiXianJinGong;
    this.quanChang = quanChang;
    this.refreshLayout = refreshLayout;
    this.shangBanChang = shangBanChang;
    this.xiaBanChang = xiaBanChang;
  }

  /**
   * Uses the app-wide default component, which is null unless one was set through DataBindingUtil.
   */
  @NonNull
  public static FFbTongJiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept only for an explicit component; with attachToRoot true the new view hierarchy is added to
   * root, otherwise root is used only to build layout params.
   */
  @Deprecated
  @NonNull
  public static FFbTongJiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.f_fb_tong_ji and returns the binding created for it, typed
    // to this class.
    return ViewDataBinding.<FFbTongJiBinding>inflateInternal(inflater, R.layout.f_fb_tong_ji, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params from a parent container are not applied to the root.
   */
  @NonNull
  public static FFbTongJiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FFbTongJiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned hierarchy is detached and the caller must add
    // getRoot() to a parent.
    return ViewDataBinding.<FFbTongJiBinding>inflateInternal(inflater, R.layout.f_fb_tong_ji, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from f_fb_tong_ji; the view must come from that
   * layout, or the base bind cannot map its children.
   */
  public static FFbTongJiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFbTongJiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by R.layout.f_fb_tong_ji, whose concrete binding
    // extends this class.
    return (FFbTongJiBinding)bind(component, view, R.layout.f_fb_tong_ji);
  }
}
