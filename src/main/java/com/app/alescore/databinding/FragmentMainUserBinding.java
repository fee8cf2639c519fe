/*
 * Holds typed references to the views of the fragment_main_user layout and offers static factories
 * that inflate or bind that layout. Every field is public and final, and each is set once in the
 * constructor, which a concrete subclass calls with the views it has looked up, in the parameter
 * list's order. The overloads without a component fetch DataBindingUtil's default component and
 * forward to the deprecated overloads, which call inflateInternal with
 * R.layout.fragment_main_user; bind does the same for a view that is already inflated. Apart from
 * these views, the class keeps no state.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.alescore.widget.SafeTextView;
import com.app.alescore.widget.VipUserLogo;
import com.dxvs.android.R;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public abstract class FragmentMainUserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ViewPager bannerViewPager;

  @NonNull
  public final LinearLayout barHome;

  @NonNull
  public final TextView barHomeMsg;

  @NonNull
  public final ImageView barRcordLiveIv;

  @NonNull
  public final LinearLayout barRecord;

  @NonNull
  public final SafeTextView coinDescTv;

  @NonNull
  public final ImageView coinIv;

  @NonNull
  public final SafeTextView coinTv;

  @NonNull
  public final ConstraintLayout coinView;

  @NonNull
  public final SafeTextView couponCountTv;

  @NonNull
  public final ImageView couponRedPoint;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final LinearLayout expertHome;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView levelHintIv;

  @NonNull
  public final SafeTextView levelTv;

  @NonNull
  public final SafeTextView loginTv;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final ImageView messageRedPoint;

  @NonNull
  public final ImageView modelRedPoint;

  @NonNull
  public final TextView muteStatus;

  @NonNull
  public final LinearLayout myCoupon;

  @NonNull
  public final LinearLayout myFollow;

  @NonNull
  public final LinearLayout myModel;

  @NonNull
  public final LinearLayout myOrder;

  @NonNull
  public final LinearLayout myPackage;

  @NonNull
  public final LinearLayout onlineService;

  @NonNull
  public final ImageView packageRedPoint;

  @NonNull
  public final LinearLayout recharge;

  @NonNull
  public final ImageView rechargeNextIv;

  @NonNull
  public final SafeTextView rechargeTv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SafeTextView registerDays;

  @NonNull
  public final SafeTextView safeTextView;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final LinearLayout shareApp;

  @NonNull
  public final VipUserLogo userLogo;

  @NonNull
  public final SafeTextView userNick;

  @NonNull
  public final ConstraintLayout userTopView;

  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  @NonNull
  public final ConstraintLayout vipExplore;

  @NonNull
  public final ImageView vipNextIv;

  @NonNull
  public final LinearLayout vipSubscribe;

  @NonNull
  public final SafeTextView vipTv;

  /**
   * Parameters of the same type sit side by side, such as barHome and barRecord or the many
   * SafeTextView ones. Swapping two of them still compiles and quietly ties a field to the wrong
   * view, so the caller's argument order is all that matches each field to its view.
   */
  public FragmentMainUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bannerLayout, ViewPager bannerViewPager, LinearLayout barHome,
      TextView barHomeMsg, ImageView barRcordLiveIv, LinearLayout barRecord, SafeTextView coinDescTv,
      ImageView coinIv, SafeTextView coinTv, ConstraintLayout coinView,
      SafeTextView couponCountTv, ImageView couponRedPoint, ImageView editIv,
      LinearLayout expertHome, LinearLayout feedback, ImageView imageView4, ImageView levelHintIv,
      SafeTextView levelTv, SafeTextView loginTv, ImageView messageIv, ImageView messageRedPoint,
      ImageView modelRedPoint, TextView muteStatus, LinearLayout myCoupon, LinearLayout myFollow,
      LinearLayout myModel, LinearLayout myOrder, LinearLayout myPackage,
      LinearLayout onlineService, ImageView packageRedPoint, LinearLayout recharge,
      ImageView rechargeNextIv, SafeTextView rechargeTv, SwipeRefreshLayout refreshLayout,
      SafeTextView registerDays, SafeTextView safeTextView, LinearLayout setting,
      LinearLayout shareApp, VipUserLogo userLogo, SafeTextView userNick,
      ConstraintLayout userTopView, ViewPagerIndicator viewPagerIndicator,
      ConstraintLayout vipExplore, ImageView vipNextIv, LinearLayout vipSubscribe,
      SafeTextView vipTv) {
    // _localFieldCount sizes the base class's table of observed fields, and _bindingComponent is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    // These assignments only store the references; since every field is final, none can be
    // reassigned later.
    this.bannerLayout = bannerLayout;
    this.bannerViewPager = bannerViewPager;
    this.barHome = barHome;
    this.barHomeMsg = barHomeMsg;
    this.barRcordLiveIv = barRcordLiveIv;
    this.barRecord = barRecord;
    this.coinDescTv = coinDescTv;
    this.coinIv = coinIv;
    this.coinTv = coinTv;
    this.coinView = coinView;
    this.couponCountTv = couponCountTv;
    this.couponRedPoint = couponRedPoint;
    this.editIv = editIv;
    this.expertHome = expertHome;
    this.feedback = feedback;
    this.imageView4 = imageView4;
    this.levelHintIv = levelHintIv;
    this.levelTv = levelTv;
    this.loginTv = loginTv;
    this.messageIv = messageIv;
    this.messageRedPoint = messageRedPoint;
    this.modelRedPoint = modelRedPoint;
    this.muteStatus = muteStatus;
    this.myCoupon = myCoupon;
    this.myFollow = myFollow;
    this.myModel = myModel;
    this.myOrder = myOrder;
    this.myPackage = myPackage;
    this.onlineService = onlineService;
    this.packageRedPoint = packageRedPoint;
    this.recharge = recharge;
    this.rechargeNextIv = rechargeNextIv;
    this.rechargeTv = rechargeTv;
    this.refreshLayout = refreshLayout;
    this.registerDays = registerDays;
    this.safeTextView = safeTextView;
    this.setting = setting;
    this.shareApp = shareApp;
    this.userLogo = userLogo;
    this.userNick = userNick;
    this.userTopView = userTopView;
    this.viewPagerIndicator = viewPagerIndicator;
    this.vipExplore = vipExplore;
    this.vipNextIv = vipNextIv;
    this.vipSubscribe = vipSubscribe;
    this.vipTv = vipTv;
  }

  @NonNull
  public static FragmentMainUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component; the overload it calls passes no parent, so the
    // view is created unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not supply one; root and attachToRoot
    // pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_main_user and returns the binding for the
    // inflated view, typed through the type argument.
    return ViewDataBinding.<FragmentMainUserBinding>inflateInternal(inflater, R.layout.fragment_main_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no parent layout parameters apply and the caller must add
    // the returned root view itself.
    return ViewDataBinding.<FragmentMainUserBinding>inflateInternal(inflater, R.layout.fragment_main_user, null, false, component);
  }

  public static FragmentMainUserBinding bind(@NonNull View view) {
    // Creates a binding for a view that was already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the result is cast to this type.
    return (FragmentMainUserBinding)bind(component, view, R.layout.fragment_main_user);
  }
}
