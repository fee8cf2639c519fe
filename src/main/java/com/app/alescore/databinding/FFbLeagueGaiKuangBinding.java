/*
 * Holds typed references to 52 views of the f_fb_league_gai_kuang layout. These include a
 * SwipeRefreshLayout around a NestedScrollView, several RecyclerViews each paired with a
 * LinearLayout, home and away logos and names, paired label and value text views, and a
 * YCLineProgress. Static inflate and bind factories create the binding from that layout id. The
 * overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads, which call ViewDataBinding. Every field is public, final and assigned once
 * in the constructor, so a subclass must locate each view and pass it in.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.app.alescore.widget.YCLineProgress;
import com.dxvs.android.R;

public abstract class FFbLeagueGaiKuangBinding extends ViewDataBinding {
  /**
   * The four area views are typed as plain View, so only generic View operations work on them
   * without a cast.
   */
  @NonNull
  public final View areaBottom;

  @NonNull
  public final ConstraintLayout areaLayout;

  @NonNull
  public final View areaLeft;

  @NonNull
  public final View areaRight;

  @NonNull
  public final View areaTop;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final SafeTextView awayName;

  @NonNull
  public final SafeTextView awayWinLabel;

  @NonNull
  public final SafeTextView awayWinTv;

  @NonNull
  public final LinearLayout baseInfoView;

  @NonNull
  public final LinearLayout bestLineupView;

  @NonNull
  public final ImageView bgIv;

  /**
   * championRecycler shares its name prefix with championView, as do the down-team, high-league,
   * low-league and up-team pairs. This class stores both halves of each pair but sets no adapter
   * and no visibility.
   */
  @NonNull
  public final RecyclerView championRecycler;

  @NonNull
  public final LinearLayout championView;

  /**
   * contentLayout and refreshLayout are separate fields, so scrolling and refresh state are
   * reached through different references.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final SafeTextView cornerLabel;

  @NonNull
  public final SafeTextView cornerTv;

  @NonNull
  public final RecyclerView downTeamRecycler;

  @NonNull
  public final LinearLayout downTeamView;

  @NonNull
  public final SafeTextView endDateTv;

  @NonNull
  public final RecyclerView highLeagueRecycler;

  @NonNull
  public final LinearLayout highLeagueView;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final SafeTextView homeName;

  @NonNull
  public final SafeTextView homeWinTv;

  /**
   * The only field of the custom YCLineProgress type.
   */
  @NonNull
  public final YCLineProgress lineProgress;

  @NonNull
  public final RecyclerView lowLeagueRecycler;

  @NonNull
  public final LinearLayout lowLeagueView;

  @NonNull
  public final SafeTextView matchTimeTv;

  @NonNull
  public final ConstraintLayout matchView;

  @NonNull
  public final SafeTextView overLabel;

  @NonNull
  public final SafeTextView overTv;

  @NonNull
  public final ConstraintLayout qiuChangView;

  @NonNull
  public final LinearLayout recommendMatchView;

  @NonNull
  public final SafeTextView redCardLabel;

  @NonNull
  public final SafeTextView redCardTv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SafeTextView roundCountLabel;

  @NonNull
  public final SafeTextView roundCountTv;

  @NonNull
  public final ImageView roundIv;

  @NonNull
  public final SafeTextView roundTv;

  @NonNull
  public final LinearLayout roundView;

  @NonNull
  public final LinearLayout seasonDateView;

  @NonNull
  public final SafeTextView startDateTv;

  @NonNull
  public final SafeTextView teamCountLabel;

  @NonNull
  public final SafeTextView teamCountTv;

  /**
   * teamWinLabel, like the other Label fields, is a SafeTextView held apart from the Tv value
   * fields.
   */
  @NonNull
  public final SafeTextView teamWinLabel;

  @NonNull
  public final RecyclerView upTeamRecycler;

  @NonNull
  public final LinearLayout upTeamView;

  @NonNull
  public final SafeTextView vsTv;

  @NonNull
  public final SafeTextView yellowCardLabel;

  @NonNull
  public final SafeTextView yellowCardTv;

  /**
   * Takes 52 views in alphabetical order of field name. Many neighbouring parameters share a type,
   * such as SafeTextView or LinearLayout, so a swapped argument compiles but points a field at the
   * wrong view. Callers must keep exactly this order.
   */
  public FFbLeagueGaiKuangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View areaBottom, ConstraintLayout areaLayout, View areaLeft, View areaRight, View areaTop,
      ImageView awayLogo, SafeTextView awayName, SafeTextView awayWinLabel, SafeTextView awayWinTv,
      LinearLayout baseInfoView, LinearLayout bestLineupView, ImageView bgIv,
      RecyclerView championRecycler, LinearLayout championView, NestedScrollView contentLayout,
      SafeTextView cornerLabel, SafeTextView cornerTv, RecyclerView downTeamRecycler,
      LinearLayout downTeamView, SafeTextView endDateTv, RecyclerView highLeagueRecycler,
      LinearLayout highLeagueView, ImageView homeLogo, SafeTextView homeName,
      SafeTextView homeWinTv, YCLineProgress lineProgress, RecyclerView lowLeagueRecycler,
      LinearLayout lowLeagueView, SafeTextView matchTimeTv, ConstraintLayout matchView,
      SafeTextView overLabel, SafeTextView overTv, ConstraintLayout qiuChangView,
      LinearLayout recommendMatchView, SafeTextView redCardLabel, SafeTextView redCardTv,
      SwipeRefreshLayout refreshLayout, SafeTextView roundCountLabel, SafeTextView roundCountTv,
      ImageView roundIv, SafeTextView roundTv, LinearLayout roundView,
      LinearLayout seasonDateView, SafeTextView startDateTv, SafeTextView teamCountLabel,
      SafeTextView teamCountTv, SafeTextView teamWinLabel, RecyclerView upTeamRecycler,
      LinearLayout upTeamView, SafeTextView vsTv, SafeTextView yellowCardLabel,
      SafeTextView yellowCardTv) {
    // Only the component, the root and the local field count reach ViewDataBinding; the views are
    // just assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.areaBottom = areaBottom;
    this.areaLayout = areaLayout;
    this.areaLeft = areaLeft;
    this.areaRight = areaRight;
    this.areaTop = areaTop;
    this.awayLogo = awayLogo;
    this.awayName = awayName;
    this.awayWinLabel = awayWinLabel;
    this.awayWinTv = awayWinTv;
    this.baseInfoView = baseInfoView;
    this.bestLineupView = bestLineupView;
    this.bgIv = bgIv;
    this.championRecycler = championRecycler;
    this.championView = championView;
    this.contentLayout = contentLayout;
    this.cornerLabel = cornerLabel;
    this.cornerTv = cornerTv;
    this.downTeamRecycler = downTeamRecycler;
    this.downTeamView = downTeamView;
    this.endDateTv = endDateTv;
    this.highLeagueRecycler = highLeagueRecycler;
    this.highLeagueView = highLeagueView;
    this.homeLogo = homeLogo;
    this.homeName = homeName;
    this.homeWinTv = homeWinTv;
    this.lineProgress = lineProgress;
    this.lowLeagueRecycler = lowLeagueRecycler;
    this.lowLeagueView = lowLeagueView;
    this.matchTimeTv = matchTimeTv;
    this.matchView = matchView;
    this.overLabel = overLabel;
    this.overTv = overTv;
    this.qiuChangView = qiuChangView;
    this.recommendMatchView = recommendMatchView;
    this.redCardLabel = redCardLabel;
    this.redCardTv = redCardTv;
    this.refreshLayout = refreshLayout;
    this.roundCountLabel = roundCountLabel;
    this.roundCountTv = roundCountTv;
    this.roundIv = roundIv;
    this.roundTv = roundTv;
    this.roundView = roundView;
    this.seasonDateView = seasonDateView;
    this.startDateTv = startDateTv;
    this.teamCountLabel = teamCountLabel;
    this.teamCountTv = teamCountTv;
    this.teamWinLabel = teamWinLabel;
    this.upTeamRecycler = upTeamRecycler;
    this.upTeamView = upTeamView;
    this.vsTv = vsTv;
    this.yellowCardLabel = yellowCardLabel;
    this.yellowCardTv = yellowCardTv;
  }

  @NonNull
  public static FFbLeagueGaiKuangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FFbLeagueGaiKuangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; with a null root it stays unattached.
    return ViewDataBinding.<FFbLeagueGaiKuangBinding>inflateInternal(inflater, R.layout.f_fb_league_gai_kuang, root, attachToRoot, component);
  }

  @NonNull
  public static FFbLeagueGaiKuangBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FFbLeagueGaiKuangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is detached and its XML layout parameters
    // are not resolved against a parent.
    return ViewDataBinding.<FFbLeagueGaiKuangBinding>inflateInternal(inflater, R.layout.f_fb_league_gai_kuang, null, false, component);
  }

  public static FFbLeagueGaiKuangBinding bind(@NonNull View view) {
    // Uses the default component, matching the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFbLeagueGaiKuangBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound only when the view is the root of an f_fb_league_gai_kuang inflation,
    // since that layout id picks the binding class.
    return (FFbLeagueGaiKuangBinding)bind(component, view, R.layout.f_fb_league_gai_kuang);
  }
}
