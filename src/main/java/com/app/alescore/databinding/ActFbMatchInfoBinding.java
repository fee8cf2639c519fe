/*
 * Exposes the views of the act_fb_match_info layout as public final fields and offers the same set
 * of static bind and inflate factories as the other bindings in this package. Each factory without
 * a component argument forwards DataBindingUtil's default component to its deprecated counterpart.
 * That counterpart gives R.layout.act_fb_match_info to ViewDataBinding and casts the result. The
 * constructor takes the parent's three arguments, then one reference per field in alphabetical
 * order of field name, and stores each one as is. Unlike the league list binding, this one
 * declares no nested binding field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.app.alescore.widget.AdVideoPlayer;
import com.app.alescore.widget.MatchAnimPlayer;
import com.app.alescore.widget.MatchResultView;
import com.app.alescore.widget.MatchVideoPlayer;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds no binding logic; a subclass must pass in every view reference, and the casts in bind and
 * inflate assume the library returns such a subclass for this layout.
 */
public abstract class ActFbMatchInfoBinding extends ViewDataBinding {

    @NonNull

    public final AdVideoPlayer adPlayer;

    @NonNull

    public final LinearLayout animView;

    @NonNull

    public final AppBarLayout appBarLayout;

    @NonNull

    public final ImageView awayLogo;

    @NonNull

    public final ImageView awayLogoTitle;

    @NonNull

    public final SafeTextView awayName;

    @NonNull

    public final LinearLayout awayNearResult;

    /**
     * The away results are five separate MatchResultView fields rather than an array, so any code
     * that updates all of them must name each one, and homeR1 to homeR5 work the same way.
     */
    @NonNull

    public final MatchResultView awayR1;

    @NonNull

    public final MatchResultView awayR2;

    @NonNull

    public final MatchResultView awayR3;

    @NonNull

    public final MatchResultView awayR4;

    @NonNull

    public final MatchResultView awayR5;

    @NonNull

    public final SafeTextView awayRankHead;

    @NonNull

    public final SafeTextView awayScore;

    @NonNull

    public final ImageView awayTeamCollectIv;

    @NonNull

    public final ImageView backIv;

    @NonNull

    public final SafeTextView bf;

    @NonNull

    public final ImageView bgLeagueInfo;

    @NonNull

    public final ImageView bottomMenuIv;

    @NonNull

    public final RecyclerView bottomRecycler;

    @NonNull

    public final LinearLayout bottomTabView;

    @NonNull

    public final ImageView collectIv;

    @NonNull

    public final SafeTextView countDownTv;

    @NonNull

    public final ImageView guangGaoIv;

    @NonNull

    public final ConstraintLayout headContent;

    @NonNull

    public final SafeTextView heng;

    @NonNull

    public final ImageView homeLogo;

    @NonNull

    public final ImageView homeLogoTitle;

    @NonNull

    public final SafeTextView homeName;

    @NonNull

    public final LinearLayout homeNearResult;

    @NonNull

    public final MatchResultView homeR1;

    @NonNull

    public final MatchResultView homeR2;

    @NonNull

    public final MatchResultView homeR3;

    @NonNull

    public final MatchResultView homeR4;

    @NonNull

    public final MatchResultView homeR5;

    @NonNull

    public final SafeTextView homeRankHead;

    @NonNull

    public final SafeTextView homeScore;

    @NonNull

    public final ImageView homeTeamCollectIv;

    /**
     * Three fields share the leagueName stem but have different types (SafeTextView, ImageView,
     * ConstraintLayout), so a wrong choice among them shows up as a type error only if the calling
     * code relies on that type.
     */
    @NonNull

    public final SafeTextView leagueName;

    @NonNull

    public final ImageView leagueNameIv;

    @NonNull

    public final ConstraintLayout leagueNameView;

    @NonNull

    public final SafeTextView matchStatusTitle;

    @NonNull

    public final SafeTextView matchStatusTitleTop;

    @NonNull

    public final MatchVideoPlayer player;

    @NonNull

    public final MatchAnimPlayer playerAnim;

    /**
     * Declared as plain View, like titleViewSpace and videoTopSpace, so only View methods are
     * available on it without a cast.
     */
    @NonNull

    public final View resLine;

    @NonNull

    public final LinearLayout resView;

    @NonNull

    public final SafeTextView scoreTextBottom;

    @NonNull

    public final SafeTextView scoreTextTop;

    @NonNull

    public final LinearLayout scoreTextTopView;

    @NonNull

    public final SafeTextView scoreTitle;

    @NonNull

    public final ConstraintLayout scoreView;

    @NonNull

    public final ImageView shareIv;

    @NonNull

    public final SafeTextView timeAnim;

    @NonNull

    public final SafeTextView timeAnimTitle;

    @NonNull

    public final FrameLayout titleArea;

    @NonNull

    public final FrameLayout titleScoreView;

    @NonNull

    public final ConstraintLayout titleView;

    @NonNull

    public final View titleViewSpace;

    @NonNull

    public final Toolbar toolbar;

    @NonNull

    public final ConstraintLayout videoLayout;

    @NonNull

    public final View videoTopSpace;

    @NonNull

    public final LinearLayout videoView;

    @NonNull

    public final ViewPager viewPager;

    @NonNull

    public final DslTabLayout xTabLayout;

    /**
     * The arguments must arrive in exactly this order; many parameters share a type, such as the
     * ImageView and SafeTextView ones, so swapping two of the same type still compiles and
     * silently wires the wrong view to a field.
     */
    public ActFbMatchInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, AdVideoPlayer adPlayer, LinearLayout animView, AppBarLayout appBarLayout, ImageView awayLogo, ImageView awayLogoTitle, SafeTextView awayName, LinearLayout awayNearResult, MatchResultView awayR1, MatchResultView awayR2, MatchResultView awayR3, MatchResultView awayR4, MatchResultView awayR5, SafeTextView awayRankHead, SafeTextView awayScore, ImageView awayTeamCollectIv, ImageView backIv, SafeTextView bf, ImageView bgLeagueInfo, ImageView bottomMenuIv, RecyclerView bottomRecycler, LinearLayout bottomTabView, ImageView collectIv, SafeTextView countDownTv, ImageView guangGaoIv, ConstraintLayout headContent, SafeTextView heng, ImageView homeLogo, ImageView homeLogoTitle, SafeTextView homeName, LinearLayout homeNearResult, MatchResultView homeR1, MatchResultView homeR2, MatchResultView homeR3, MatchResultView homeR4, MatchResultView homeR5, SafeTextView homeRankHead, SafeTextView homeScore, ImageView homeTeamCollectIv, SafeTextView leagueName, ImageView leagueNameIv, ConstraintLayout leagueNameView, SafeTextView matchStatusTitle, SafeTextView matchStatusTitleTop, MatchVideoPlayer player, MatchAnimPlayer playerAnim, View resLine, LinearLayout resView, SafeTextView scoreTextBottom, SafeTextView scoreTextTop, LinearLayout scoreTextTopView, SafeTextView scoreTitle, ConstraintLayout scoreView, ImageView shareIv, SafeTextView timeAnim, SafeTextView timeAnimTitle, FrameLayout titleArea, FrameLayout titleScoreView, ConstraintLayout titleView, View titleViewSpace, Toolbar toolbar, ConstraintLayout videoLayout, View videoTopSpace, LinearLayout videoView, ViewPager viewPager, DslTabLayout xTabLayout) {
        // The parent is called first, as Java requires, and _localFieldCount passes through
        // unchanged for ViewDataBinding to size its observed-field tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.adPlayer = adPlayer;
        this.animView = animView;
        this.appBarLayout = appBarLayout;
        this.awayLogo = awayLogo;
        this.awayLogoTitle = awayLogoTitle;
        this.awayName = awayName;
        this.awayNearResult = awayNearResult;
        this.awayR1 = awayR1;
        this.awayR2 = awayR2;
        this.awayR3 = awayR3;
        this.awayR4 = awayR4;
        this.awayR5 = awayR5;
        this.awayRankHead = awayRankHead;
        this.awayScore = awayScore;
        this.awayTeamCollectIv = awayTeamCollectIv;
        this.backIv = backIv;
        this.bf = bf;
        this.bgLeagueInfo = bgLeagueInfo;
        this.bottomMenuIv = bottomMenuIv;
        this.bottomRecycler = bottomRecycler;
        this.bottomTabView = bottomTabView;
        this.collectIv = collectIv;
        this.countDownTv = countDownTv;
        this.guangGaoIv = guangGaoIv;
        this.headContent = headContent;
        this.heng = heng;
        this.homeLogo = homeLogo;
        this.homeLogoTitle = homeLogoTitle;
        this.homeName = homeName;
        this.homeNearResult = homeNearResult;
        this.homeR1 = homeR1;
        this.homeR2 = homeR2;
        this.homeR3 = homeR3;
        this.homeR4 = homeR4;
        this.homeR5 = homeR5;
        this.homeRankHead = homeRankHead;
        this.homeScore = homeScore;
        this.homeTeamCollectIv = homeTeamCollectIv;
        this.leagueName = leagueName;
        this.leagueNameIv = leagueNameIv;
        this.leagueNameView = leagueNameView;
        this.matchStatusTitle = matchStatusTitle;
        this.matchStatusTitleTop = matchStatusTitleTop;
        this.player = player;
        this.playerAnim = playerAnim;
        this.resLine = resLine;
        this.resView = resView;
        this.scoreTextBottom = scoreTextBottom;
        this.scoreTextTop = scoreTextTop;
        this.scoreTextTopView = scoreTextTopView;
        this.scoreTitle = scoreTitle;
        this.scoreView = scoreView;
        this.shareIv = shareIv;
        this.timeAnim = timeAnim;
        this.timeAnimTitle = timeAnimTitle;
        this.titleArea = titleArea;
        this.titleScoreView = titleScoreView;
        this.titleView = titleView;
        this.titleViewSpace = titleViewSpace;
        this.toolbar = toolbar;
        this.videoLayout = videoLayout;
        this.videoTopSpace = videoTopSpace;
        this.videoView = videoView;
        this.viewPager = viewPager;
        this.xTabLayout = xTabLayout;
    }

    /**
     * Supplies the default component; the view must be the root of an inflated act_fb_match_info
     * layout for the cast in the deprecated overload to hold.
     */
    public static ActFbMatchInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActFbMatchInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is filled in here, and root and attachToRoot pass through
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActFbMatchInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Lets the library find or create the binding for this layout on the given view, then
        // narrows it to this type.
        return (ActFbMatchInfoBinding) bind(component, view, R.layout.act_fb_match_info);
    }

    @Deprecated
    @NonNull
    public static ActFbMatchInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and binds it in one step, and root and attachToRoot
        // behave as they do for LayoutInflater.
        return (ActFbMatchInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_fb_match_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActFbMatchInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Meant for callers with no parent at hand; the result is detached until added to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActFbMatchInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the root without parent-supplied layout
        // parameters, so it gets them only when it is added to a container.
        return (ActFbMatchInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_fb_match_info, null, false, component);
    }
}
