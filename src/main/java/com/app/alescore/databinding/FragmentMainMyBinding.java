/*
 * Holds typed references to the views of the fragment_main_my layout, so callers reach each view
 * through a field instead of looking it up by id. Callers normally get an instance from the static
 * bind and inflate methods. Each of these passes R.layout.fragment_main_my to the data binding
 * library and casts the result to this abstract type. The library then picks the concrete subclass
 * and runs the constructor, which gives the component, root and local field count to
 * ViewDataBinding and stores every view. The non-deprecated overloads supply DataBindingUtil's
 * default component and delegate to the deprecated ones that take it as a plain Object, so each
 * entry point ends in one library call.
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

/**
 * The class is abstract and declares no binding variables, so these view fields are its whole
 * surface beyond what ViewDataBinding supplies, such as getRoot() for the layout's root view.
 */
public abstract class FragmentMainMyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout accountSafe;

  @NonNull
  public final ImageView accountSafeIv;

  @NonNull
  public final TextView accountSafeTv;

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
  public final ConstraintLayout barRecord;

  @NonNull
  public final ImageView barRecordIv;

  @NonNull
  public final TextView barRecordTv;

  @NonNull
  public final ConstraintLayout clAd;

  @NonNull
  public final SafeTextView coinTv;

  @NonNull
  public final ConstraintLayout coinView;

  @NonNull
  public final SafeTextView coinsLabel;

  @NonNull
  public final ImageView coinsNextIv;

  /**
   * This is one of four ...RedPoint ImageViews, along with messageRedPoint, modelRedPoint and
   * packageRedPoint. This class only holds them, so showing or hiding them is up to the code that
   * uses the binding.
   */
  @NonNull
  public final ImageView couponRedPoint;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final LinearLayout expertHome;

  @NonNull
  public final ConstraintLayout feedback;

  @NonNull
  public final ImageView feedbackIv;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView levelHintIv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final SafeTextView loginTv;

  @NonNull
  public final ConstraintLayout matchSetting;

  @NonNull
  public final ImageView matchSettingIv;

  @NonNull
  public final TextView matchSettingTv;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final ImageView messageRedPoint;

  @NonNull
  public final ImageView modelRedPoint;

  @NonNull
  public final TextView muteStatus;

  @NonNull
  public final ConstraintLayout myCoupon;

  @NonNull
  public final ImageView myCouponIv;

  @NonNull
  public final TextView myCouponTv;

  @NonNull
  public final ConstraintLayout myExpert;

  @NonNull
  public final ImageView myExpertIv;

  @NonNull
  public final TextView myExpertTv;

  @NonNull
  public final ConstraintLayout myLeague;

  @NonNull
  public final ImageView myLeagueIv;

  @NonNull
  public final TextView myLeagueTv;

  @NonNull
  public final ConstraintLayout myModel;

  @NonNull
  public final ImageView myModelIv;

  @NonNull
  public final TextView myModelTv;

  @NonNull
  public final ConstraintLayout myOrder;

  @NonNull
  public final ImageView myOrderIv;

  @NonNull
  public final TextView myOrderTv;

  @NonNull
  public final ConstraintLayout myPackage;

  @NonNull
  public final ImageView myPackageIv;

  @NonNull
  public final TextView myPackageTv;

  @NonNull
  public final ConstraintLayout myPlayer;

  @NonNull
  public final ImageView myPlayerIv;

  @NonNull
  public final TextView myPlayerTv;

  @NonNull
  public final ConstraintLayout myTeam;

  @NonNull
  public final ImageView myTeamIv;

  @NonNull
  public final TextView myTeamTv;

  @NonNull
  public final ConstraintLayout noticeSetting;

  @NonNull
  public final ImageView noticeSettingIv;

  @NonNull
  public final TextView noticeSettingTv;

  @NonNull
  public final ConstraintLayout onlineService;

  @NonNull
  public final ImageView onlineServiceIv;

  @NonNull
  public final TextView onlineServiceTv;

  @NonNull
  public final ImageView packageRedPoint;

  @NonNull
  public final LinearLayout recharge;

  @NonNull
  public final SafeTextView rechargeTv;

  /**
   * The SwipeRefreshLayout is exposed like any other view; its refresh listener and refreshing
   * flag are left to the code using the binding.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SafeTextView registerDays;

  @NonNull
  public final SafeTextView safeTextView;

  @NonNull
  public final ConstraintLayout setting;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final ConstraintLayout shareApp;

  @NonNull
  public final ImageView shareAppIv;

  @NonNull
  public final TextView shareAppTv;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final ImageView userInfoIv;

  @NonNull
  public final TextView userInfoTv;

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
  public final SafeTextView vipExploreLabel;

  @NonNull
  public final ImageView vipNextIv;

  @NonNull
  public final LinearLayout vipSubscribe;

  @NonNull
  public final SafeTextView vipTv;

  @NonNull
  public final LinearLayout weChat;

  @NonNull
  public final TextView weChatTv;

  @NonNull
  public final ConstraintLayout winPlan;

  @NonNull
  public final TextView winPlanFlag;

  @NonNull
  public final ImageView winPlanIv;

  @NonNull
  public final TextView winPlanTv;

  /**
   * Every argument after _localFieldCount is positional and follows the field declaration order
   * exactly. Several neighbours share a type, for example three ConstraintLayout, ImageView and
   * TextView triples in a row. Swapping two of them would still compile but would silently point a
   * field at the wrong view.
   */
  public FragmentMainMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout accountSafe, ImageView accountSafeIv, TextView accountSafeTv,
      ConstraintLayout bannerLayout, ViewPager bannerViewPager, LinearLayout barHome,
      TextView barHomeMsg, ImageView barRcordLiveIv, ConstraintLayout barRecord,
      ImageView barRecordIv, TextView barRecordTv, ConstraintLayout clAd, SafeTextView coinTv,
      ConstraintLayout coinView, SafeTextView coinsLabel, ImageView coinsNextIv,
      ImageView couponRedPoint, ImageView editIv, LinearLayout expertHome,
      ConstraintLayout feedback, ImageView feedbackIv, TextView feedbackTv, ImageView ivAd,
      ImageView levelHintIv, TextView levelTv, SafeTextView loginTv,
      ConstraintLayout matchSetting, ImageView matchSettingIv, TextView matchSettingTv,
      ImageView messageIv, ImageView messageRedPoint, ImageView modelRedPoint, TextView muteStatus,
      ConstraintLayout myCoupon, ImageView myCouponIv, TextView myCouponTv,
      ConstraintLayout myExpert, ImageView myExpertIv, TextView myExpertTv,
      ConstraintLayout myLeague, ImageView myLeagueIv, TextView myLeagueTv,
      ConstraintLayout myModel, ImageView myModelIv, TextView myModelTv,
      ConstraintLayout myOrder, ImageView myOrderIv, TextView myOrderTv,
      ConstraintLayout myPackage, ImageView myPackageIv, TextView myPackageTv,
      ConstraintLayout myPlayer, ImageView myPlayerIv, TextView myPlayerTv,
      ConstraintLayout myTeam, ImageView myTeamIv, TextView myTeamTv,
      ConstraintLayout noticeSetting, ImageView noticeSettingIv, TextView noticeSettingTv,
      ConstraintLayout onlineService, ImageView onlineServiceIv, TextView onlineServiceTv,
      ImageView packageRedPoint, LinearLayout recharge, SafeTextView rechargeTv,
      SwipeRefreshLayout refreshLayout, SafeTextView registerDays, SafeTextView safeTextView,
      ConstraintLayout setting, ImageView settingIv, TextView settingTv, ConstraintLayout shareApp,
      ImageView shareAppIv, TextView shareAppTv, TextView tvAd, ConstraintLayout userInfo,
      ImageView userInfoIv, TextView userInfoTv, VipUserLogo userLogo, SafeTextView userNick,
      ConstraintLayout userTopView, ViewPagerIndicator viewPagerIndicator,
      ConstraintLayout vipExplore, SafeTextView vipExploreLabel, ImageView vipNextIv,
      LinearLayout vipSubscribe, SafeTextView vipTv, LinearLayout weChat, TextView weChatTv,
      ConstraintLayout winPlan, TextView winPlanFlag, ImageView winPlanIv, TextView winPlanTv) {
    // Java requires the super call first. It hands ViewDataBinding the binding component, the root
    // view and the count of observable local fields it must track before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final, so each must be assigned exactly once here. Leaving one out is a
    // compile error, which keeps the field list and this assignment list in step.
    this.accountSafe = accountSafe;
    this.accountSafeIv = accountSafeIv;
    this.accountSafeTv = accountSafeTv;
    this.bannerLayout = bannerLayout;
    this.bannerViewPager = bannerViewPager;
    this.barHome = barHome;
    this.barHomeMsg = barHomeMsg;
    this.barRcordLiveIv = barRcordLiveIv;
    this.barRecord = barRecord;
    this.barRecordIv = barRecordIv;
    this.barRecordTv = barRecordTv;
    this.clAd = clAd;
    this.coinTv = coinTv;
    this.coinView = coinView;
    this.coinsLabel = coinsLabel;
    this.coinsNextIv = coinsNextIv;
    this.couponRedPoint = couponRedPoint;
    this.editIv = editIv;
    this.expertHome = expertHome;
    this.feedback = feedback;
    this.feedbackIv = feedbackIv;
    this.feedbackTv = feedbackTv;
    this.ivAd = ivAd;
    this.levelHintIv = levelHintIv;
    this.levelTv = levelTv;
    this.loginTv = loginTv;
    this.matchSetting = matchSetting;
    this.matchSettingIv = matchSettingIv;
    this.matchSettingTv = matchSettingTv;
    this.messageIv = messageIv;
    this.messageRedPoint = messageRedPoint;
    this.modelRedPoint = modelRedPoint;
    this.muteStatus = muteStatus;
    this.myCoupon = myCoupon;
    this.myCouponIv = myCouponIv;
    this.myCouponTv = myCouponTv;
    this.myExpert = myExpert;
    this.myExpertIv = myExpertIv;
    this.myExpertTv = myExpertTv;
    this.myLeague = myLeague;
    this.myLeagueIv = myLeagueIv;
    this.myLeagueTv = myLeagueTv;
    this.myModel = myModel;
    this.myModelIv = myModelIv;
    this.myModelTv = myModelTv;
    this.myOrder = myOrder;
    this.myOrderIv = myOrderIv;
    this.myOrderTv = myOrderTv;
    this.myPackage = myPackage;
    this.myPackageIv = myPackageIv;
    this.myPackageTv = myPackageTv;
    this.myPlayer = myPlayer;
    this.myPlayerIv = myPlayerIv;
    this.myPlayerTv = myPlayerTv;
    this.myTeam = myTeam;
    this.myTeamIv = myTeamIv;
    this.myTeamTv = myTeamTv;
    this.noticeSetting = noticeSetting;
    this.noticeSettingIv = noticeSettingIv;
    this.noticeSettingTv = noticeSettingTv;
    this.onlineService = onlineService;
    this.onlineServiceIv = onlineServiceIv;
    this.onlineServiceTv = onlineServiceTv;
    this.packageRedPoint = packageRedPoint;
    this.recharge = recharge;
    this.rechargeTv = rechargeTv;
    this.refreshLayout = refreshLayout;
    this.registerDays = registerDays;
    this.safeTextView = safeTextView;
    this.setting = setting;
    this.settingIv = settingIv;
    this.settingTv = settingTv;
    this.shareApp = shareApp;
    this.shareAppIv = shareAppIv;
    this.shareAppTv = shareAppTv;
    this.tvAd = tvAd;
    this.userInfo = userInfo;
    this.userInfoIv = userInfoIv;
    this.userInfoTv = userInfoTv;
    this.userLogo = userLogo;
    this.userNick = userNick;
    this.userTopView = userTopView;
    this.viewPagerIndicator = viewPagerIndicator;
    this.vipExplore = vipExplore;
    this.vipExploreLabel = vipExploreLabel;
    this.vipNextIv = vipNextIv;
    this.vipSubscribe = vipSubscribe;
    this.vipTv = vipTv;
    this.weChat = weChat;
    this.weChatTv = weChatTv;
    this.winPlan = winPlan;
    this.winPlanFlag = winPlanFlag;
    this.winPlanIv = winPlanIv;
    this.winPlanTv = winPlanTv;
  }

  /**
   * This overload uses whatever component was last set through
   * DataBindingUtil.setDefaultComponent, which is null if none was ever set. It then takes the
   * same path as the explicit-component overload below.
   */
  public static FragmentMainMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMainMyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library's bind returns a plain ViewDataBinding looked up by the layout id, so the cast
    // assumes the view was inflated from fragment_main_my and resolves to this binding type.
    return (FragmentMainMyBinding)bind(bindingComponent, view, R.layout.fragment_main_my);
  }

  /**
   * This is the usual call from a fragment's onCreateView, where the container is passed as root
   * with attachToRoot set to false. The fragment system adds the view itself, but the root still
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is filled in here. The root and attach flag pass through unchanged, so
    // behaviour matches LayoutInflater.inflate with the same root and flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and binds its views in one step. With attachToRoot true
    // the new views are added to root, which must then be non-null, and the binding still wraps
    // the inflated layout rather than the whole parent.
    return (FragmentMainMyBinding)inflateInternal(inflater, R.layout.fragment_main_my, root, attachToRoot, bindingComponent);
  }

  /**
   * This overload is for views that have no parent yet, such as a dialog or popup body.
   */
  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with the default component, so it is equivalent to calling the two-argument
    // overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false means the layout_ attributes on the layout's root
    // element have no parent to be resolved against. The caller must add the returned getRoot() to
    // a container itself and supply layout parameters if they matter.
    return (FragmentMainMyBinding)inflateInternal(inflater, R.layout.fragment_main_my, null, false, bindingComponent);
  }
}
