/*
 * Holds typed, final references to the views of the activity_explore_pro_details layout and offers
 * static factories that either attach a binding to an existing root or inflate the layout. Each
 * factory without a component argument fetches DataBindingUtil's default component and delegates
 * to its deprecated twin. That twin passes this layout's id to ViewDataBinding's bind or
 * inflateInternal and casts the result to this type. The class is abstract: the concrete binding
 * fills every field through the constructor, and nothing here changes a field afterwards.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public abstract class ActivityExploreProDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * In this layout collect is a SafeTextView, while the user-home binding has a field of the same
   * name that is a LinearLayout, so code shared by both screens cannot treat collect as one type.
   */
  @NonNull
  public final SafeTextView collect;

  @NonNull
  public final SwitchCompat collectSwitch;

  @NonNull
  public final LinearLayout collectView;

  @NonNull
  public final SafeTextView couponTv;

  @NonNull
  public final LinearLayout couponView;

  @NonNull
  public final SafeTextView fuFeiHint;

  /**
   * Typed as the library's HtmlTextView rather than SafeTextView, so its HTML-specific methods are
   * reachable without a cast.
   */
  @NonNull
  public final HtmlTextView htmlText;

  @NonNull
  public final LinearLayout htmlTextHint;

  @NonNull
  public final LinearLayout lockContent;

  @NonNull
  public final ImageView look;

  @NonNull
  public final SafeTextView lookCountTv;

  @NonNull
  public final LinearLayout lookLayout;

  @NonNull
  public final ConstraintLayout lookTj;

  @NonNull
  public final SafeTextView matchStartTv;

  @NonNull
  public final LinearLayout matchStartView;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final CardView onlineService;

  @NonNull
  public final SafeTextView packageLabel;

  @NonNull
  public final SafeTextView packageTv;

  @NonNull
  public final LinearLayout packageView;

  @NonNull
  public final SafeTextView prefaceTv;

  @NonNull
  public final SafeTextView priceDesc;

  @NonNull
  public final SafeTextView priceTv;

  @NonNull
  public final SafeTextView priceTv2;

  @NonNull
  public final SafeTextView proTime;

  @NonNull
  public final ImageView r14WinIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as a plain View, so only View members such as visibility and layout params are available
   * without a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final SafeTextView titleUser;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final SafeTextView unlockBut;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final SafeTextView userName;

  @NonNull
  public final LinearLayout vipFreeHintBut;

  @NonNull
  public final SafeTextView vipFreeHintDesc;

  @NonNull
  public final ImageView vipFreeHintIv;

  @NonNull
  public final SafeTextView vipFreeHintLabel;

  @NonNull
  public final SafeTextView vipFreeHintStatus;

  @NonNull
  public final ConstraintLayout vipFreeHintView;

  @NonNull
  public final SafeTextView vipPayHint;

  @NonNull
  public final SafeTextView winType;

  @NonNull
  public final SafeTextView winningStreakTag;

  /**
   * Takes the binding component, the root view and the count of observed local fields, then one
   * view per field in alphabetical order of field name. Every view parameter is positional and
   * many share a type, so swapping two SafeTextView arguments still compiles but binds the wrong
   * views.
   */
  public ActivityExploreProDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, CardView bannerCard, ImageView bannerImage,
      ConstraintLayout bannerLayout, ConstraintLayout bottomLayout, SafeTextView collect,
      SwitchCompat collectSwitch, LinearLayout collectView, SafeTextView couponTv,
      LinearLayout couponView, SafeTextView fuFeiHint, HtmlTextView htmlText,
      LinearLayout htmlTextHint, LinearLayout lockContent, ImageView look,
      SafeTextView lookCountTv, LinearLayout lookLayout, ConstraintLayout lookTj,
      SafeTextView matchStartTv, LinearLayout matchStartView, FrameLayout nativeAdContainer,
      CardView onlineService, SafeTextView packageLabel, SafeTextView packageTv,
      LinearLayout packageView, SafeTextView prefaceTv, SafeTextView priceDesc,
      SafeTextView priceTv, SafeTextView priceTv2, SafeTextView proTime, ImageView r14WinIv,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, NestedScrollView scrollView,
      View statusView, SafeTextView titleUser, ConstraintLayout titleView, SafeTextView unlockBut,
      ImageView userLogo, SafeTextView userName, LinearLayout vipFreeHintBut,
      SafeTextView vipFreeHintDesc, ImageView vipFreeHintIv, SafeTextView vipFreeHintLabel,
      SafeTextView vipFreeHintStatus, ConstraintLayout vipFreeHintView, SafeTextView vipPayHint,
      SafeTextView winType, SafeTextView winningStreakTag) {
    // The base class records the component, root and observed-field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bannerCard = bannerCard;
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
    this.bottomLayout = bottomLayout;
    this.collect = collect;
    this.collectSwitch = collectSwitch;
    this.collectView = collectView;
    this.couponTv = couponTv;
    this.couponView = couponView;
    this.fuFeiHint = fuFeiHint;
    this.htmlText = htmlText;
    this.htmlTextHint = htmlTextHint;
    this.lockContent = lockContent;
    this.look = look;
    this.lookCountTv = lookCountTv;
    this.lookLayout = lookLayout;
    this.lookTj = lookTj;
    this.matchStartTv = matchStartTv;
    this.matchStartView = matchStartView;
    this.nativeAdContainer = nativeAdContainer;
    this.onlineService = onlineService;
    this.packageLabel = packageLabel;
    this.packageTv = packageTv;
    this.packageView = packageView;
    this.prefaceTv = prefaceTv;
    this.priceDesc = priceDesc;
    this.priceTv = priceTv;
    this.priceTv2 = priceTv2;
    this.proTime = proTime;
    this.r14WinIv = r14WinIv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.statusView = statusView;
    this.titleUser = titleUser;
    this.titleView = titleView;
    this.unlockBut = unlockBut;
    this.userLogo = userLogo;
    this.userName = userName;
    this.vipFreeHintBut = vipFreeHintBut;
    this.vipFreeHintDesc = vipFreeHintDesc;
    this.vipFreeHintIv = vipFreeHintIv;
    this.vipFreeHintLabel = vipFreeHintLabel;
    this.vipFreeHintStatus = vipFreeHintStatus;
    this.vipFreeHintView = vipFreeHintView;
    this.vipPayHint = vipPayHint;
    this.winType = winType;
    this.winningStreakTag = winningStreakTag;
  }

  /**
   * Attaches a binding to a view that already exists, using the default component; view must be
   * the root of activity_explore_pro_details.
   */
  public static ActivityExploreProDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExploreProDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library result is typed only as ViewDataBinding; the layout id selects this layout's
    // binding class, which is why the cast holds.
    return (ActivityExploreProDetailsBinding)bind(component, view, R.layout.activity_explore_pro_details);
  }

  /**
   * Inflates the layout for the given parent; with attachToRoot false the parent only supplies
   * layout params, and the caller adds the root view itself.
   */
  @NonNull
  public static ActivityExploreProDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExploreProDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Example: inflate(inflater, container, false, null) inflates activity_explore_pro_details,
    // uses container for layout params, leaves the view unattached and returns a binding whose
    // getRoot() is the new view.
    return (ActivityExploreProDetailsBinding)inflateInternal(inflater, R.layout.activity_explore_pro_details, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout_ attributes from the XML are not turned into layout
   * params until the view is added somewhere.
   */
  @NonNull
  public static ActivityExploreProDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExploreProDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated root without a parent, and the caller must attach
    // getRoot() before it is shown.
    return (ActivityExploreProDetailsBinding)inflateInternal(inflater, R.layout.activity_explore_pro_details, null, false, component);
  }
}
