/*
 * Holds final references to all sixty-one views of layout item_tong_ji_liu_chang, plus static
 * factories that create the binding from that layout. A subclass resolves the views and passes
 * them to the constructor in case-sensitive lexical order of the field names. That order differs
 * from the slot order of its id table, so adding a view means keeping both lists aligned. Each
 * overload without a component uses DataBindingUtil.getDefaultComponent() and forwards to a
 * deprecated overload. That overload calls the inherited bind or inflateInternal with the layout
 * id and casts the result.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemTongJiLiuChangBinding extends ViewDataBinding {

    /**
     * Group with prefix a. In the subclass's id table, aHomeWDL, aHomeWDLBiLi, aMatchType,
     * aAwayWDLBiLi and aAwayWDL take slots 20 to 24 in that order. Here the fields run in name
     * order instead.
     */
    @NonNull

    public final SafeTextView aAwayWDL;

    @NonNull

    public final SafeTextView aAwayWDLBiLi;

    @NonNull

    public final SafeTextView aHomeWDL;

    @NonNull

    public final SafeTextView aHomeWDLBiLi;

    @NonNull

    public final SafeTextView aMatchType;

    /**
     * Group with prefix all, at slots 10 to 14, in the same order: home, home BiLi, match type,
     * away BiLi, away.
     */
    @NonNull

    public final SafeTextView allAwayWDL;

    @NonNull

    public final SafeTextView allAwayWDLBiLi;

    @NonNull

    public final SafeTextView allHomeWDL;

    @NonNull

    public final SafeTextView allHomeWDLBiLi;

    @NonNull

    public final SafeTextView allMatchType;

    /**
     * awayIv1 to awayIv6 take slots 55 to 60, rising with their suffix. homeIv1 to homeIv6 use
     * slots 49 to 54 in the same way.
     */
    @NonNull

    public final ImageView awayIv1;

    @NonNull

    public final ImageView awayIv2;

    @NonNull

    public final ImageView awayIv3;

    @NonNull

    public final ImageView awayIv4;

    @NonNull

    public final ImageView awayIv5;

    @NonNull

    public final ImageView awayIv6;

    /**
     * awayWDL and awayWDLBiLi belong to the unprefixed group with homeWDL, homeWDLBiLi and
     * matchType. The group takes slots 5 to 9: homeWDL is 5 and awayWDL is 9.
     */
    @NonNull

    public final SafeTextView awayWDL;

    @NonNull

    public final SafeTextView awayWDLBiLi;

    /**
     * dataTJ is slot 1, the first entry in the id table.
     */
    @NonNull

    public final LinearLayout dataTJ;

    /**
     * Group with prefix h, at slots 15 to 19 in the home, match type, away order.
     */
    @NonNull

    public final SafeTextView hAwayWDL;

    @NonNull

    public final SafeTextView hAwayWDLBiLi;

    @NonNull

    public final SafeTextView hHomeWDL;

    @NonNull

    public final SafeTextView hHomeWDLBiLi;

    @NonNull

    public final SafeTextView hMatchType;

    @NonNull

    public final ImageView homeIv1;

    @NonNull

    public final ImageView homeIv2;

    @NonNull

    public final ImageView homeIv3;

    @NonNull

    public final ImageView homeIv4;

    @NonNull

    public final ImageView homeIv5;

    @NonNull

    public final ImageView homeIv6;

    @NonNull

    public final SafeTextView homeWDL;

    @NonNull

    public final SafeTextView homeWDLBiLi;

    /**
     * jinLC receives slot 0. That slot has no entry in the id table, and it is the only view whose
     * tag the subclass clears.
     */
    @NonNull

    public final LinearLayout jinLC;

    /**
     * jq is slot 25, and jqHomeLogo and jqAwayLogo take 26 and 27. The jq-prefixed text groups
     * follow from 28 to 47.
     */
    @NonNull

    public final LinearLayout jq;

    @NonNull

    public final ImageView jqAwayLogo;

    @NonNull

    public final ImageView jqHomeLogo;

    /**
     * Group with prefix jqa, at slots 43 to 47.
     */
    @NonNull

    public final SafeTextView jqaAwayWDL;

    @NonNull

    public final SafeTextView jqaAwayWDLBiLi;

    @NonNull

    public final SafeTextView jqaHomeWDL;

    @NonNull

    public final SafeTextView jqaHomeWDLBiLi;

    @NonNull

    public final SafeTextView jqaMatchType;

    /**
     * Group with prefix jqall, at slots 33 to 37.
     */
    @NonNull

    public final SafeTextView jqallAwayWDL;

    @NonNull

    public final SafeTextView jqallAwayWDLBiLi;

    @NonNull

    public final SafeTextView jqallHomeWDL;

    @NonNull

    public final SafeTextView jqallHomeWDLBiLi;

    @NonNull

    public final SafeTextView jqallMatchType;

    /**
     * jqawayWDLBiLi and jqawayWDL take slots 31 and 32. They close the group that jqhomeWDL,
     * jqhomeWDLBiLi and jqmatchType open at 28 to 30.
     */
    @NonNull

    public final SafeTextView jqawayWDL;

    @NonNull

    public final SafeTextView jqawayWDLBiLi;

    /**
     * Group with prefix jqh, at slots 38 to 42.
     */
    @NonNull

    public final SafeTextView jqhAwayWDL;

    @NonNull

    public final SafeTextView jqhAwayWDLBiLi;

    @NonNull

    public final SafeTextView jqhHomeWDL;

    @NonNull

    public final SafeTextView jqhHomeWDLBiLi;

    @NonNull

    public final SafeTextView jqhMatchType;

    @NonNull

    public final SafeTextView jqhomeWDL;

    @NonNull

    public final SafeTextView jqhomeWDLBiLi;

    @NonNull

    public final SafeTextView jqmatchType;

    @NonNull

    public final SafeTextView matchType;

    /**
     * textView is slot 48. It sits between the last jq group and the image rows.
     */
    @NonNull

    public final SafeTextView textView;

    /**
     * zj is slot 2, with zjHomeLogo at 3 and zjAwayLogo at 4. So the zj views and the unprefixed
     * groups come before jq in the table.
     */
    @NonNull

    public final LinearLayout zj;

    @NonNull

    public final ImageView zjAwayLogo;

    @NonNull

    public final ImageView zjHomeLogo;
  /**
   * Each argument is stored unchanged in the field of the same name. Two views of the same type
   * passed in swapped positions still compile, so only the running layout shows the mismatch.
   */
  public ItemTongJiLiuChangBinding(Object _bindingComponent, View _root, int _localFieldCount,SafeTextView aAwayWDL,
        SafeTextView aAwayWDLBiLi, SafeTextView aHomeWDL, SafeTextView aHomeWDLBiLi, SafeTextView aMatchType, SafeTextView allAwayWDL,
        SafeTextView allAwayWDLBiLi, SafeTextView allHomeWDL, SafeTextView allHomeWDLBiLi, SafeTextView allMatchType,
        ImageView awayIv1, ImageView awayIv2, ImageView awayIv3, ImageView awayIv4, ImageView awayIv5, ImageView awayIv6,
        SafeTextView awayWDL, SafeTextView awayWDLBiLi, LinearLayout dataTJ, SafeTextView hAwayWDL,
        SafeTextView hAwayWDLBiLi, SafeTextView hHomeWDL, SafeTextView hHomeWDLBiLi, SafeTextView hMatchType,
        ImageView homeIv1, ImageView homeIv2, ImageView homeIv3, ImageView homeIv4, ImageView homeIv5, ImageView homeIv6,
        SafeTextView homeWDL, SafeTextView homeWDLBiLi, LinearLayout jinLC, LinearLayout jq, ImageView jqAwayLogo,
        ImageView jqHomeLogo, SafeTextView jqaAwayWDL, SafeTextView jqaAwayWDLBiLi, SafeTextView jqaHomeWDL,
        SafeTextView jqaHomeWDLBiLi, SafeTextView jqaMatchType, SafeTextView jqallAwayWDL, SafeTextView jqallAwayWDLBiLi,
        SafeTextView jqallHomeWDL, SafeTextView jqallHomeWDLBiLi, SafeTextView jqallMatchType, SafeTextView jqawayWDL,
        SafeTextView jqawayWDLBiLi, SafeTextView jqhAwayWDL, SafeTextView jqhAwayWDLBiLi, SafeTextView jqhHomeWDL,
        SafeTextView jqhHomeWDLBiLi, SafeTextView jqhMatchType, SafeTextView jqhomeWDL, SafeTextView jqhomeWDLBiLi,
        SafeTextView jqmatchType, SafeTextView matchType, SafeTextView textView, LinearLayout zj, ImageView zjAwayLogo,
        ImageView zjHomeLogo) {
    super(_bindingComponent, _root, _localFieldCount);
        this.aAwayWDL = aAwayWDL;
        this.aAwayWDLBiLi = aAwayWDLBiLi;
        this.aHomeWDL = aHomeWDL;
        this.aHomeWDLBiLi = aHomeWDLBiLi;
        this.aMatchType = aMatchType;
        this.allAwayWDL = allAwayWDL;
        this.allAwayWDLBiLi = allAwayWDLBiLi;
        this.allHomeWDL = allHomeWDL;
        this.allHomeWDLBiLi = allHomeWDLBiLi;
        this.allMatchType = allMatchType;
        this.awayIv1 = awayIv1;
        this.awayIv2 = awayIv2;
        this.awayIv3 = awayIv3;
        this.awayIv4 = awayIv4;
        this.awayIv5 = awayIv5;
        this.awayIv6 = awayIv6;
        this.awayWDL = awayWDL;
        this.awayWDLBiLi = awayWDLBiLi;
        this.dataTJ = dataTJ;
        this.hAwayWDL = hAwayWDL;
        this.hAwayWDLBiLi = hAwayWDLBiLi;
        this.hHomeWDL = hHomeWDL;
        this.hHomeWDLBiLi = hHomeWDLBiLi;
        this.hMatchType = hMatchType;
        this.homeIv1 = homeIv1;
        this.homeIv2 = homeIv2;
        this.homeIv3 = homeIv3;
        this.homeIv4 = homeIv4;
        this.homeIv5 = homeIv5;
        this.homeIv6 = homeIv6;
        this.homeWDL = homeWDL;
        this.homeWDLBiLi = homeWDLBiLi;
        this.jinLC = jinLC;
        this.jq = jq;
        this.jqAwayLogo = jqAwayLogo;
        this.jqHomeLogo = jqHomeLogo;
        this.jqaAwayWDL = jqaAwayWDL;
        this.jqaAwayWDLBiLi = jqaAwayWDLBiLi;
        this.jqaHomeWDL = jqaHomeWDL;
        this.jqaHomeWDLBiLi = jqaHomeWDLBiLi;
        this.jqaMatchType = jqaMatchType;
        this.jqallAwayWDL = jqallAwayWDL;
        this.jqallAwayWDLBiLi = jqallAwayWDLBiLi;
        this.jqallHomeWDL = jqallHomeWDL;
        this.jqallHomeWDLBiLi = jqallHomeWDLBiLi;
        this.jqallMatchType = jqallMatchType;
        this.jqawayWDL = jqawayWDL;
        this.jqawayWDLBiLi = jqawayWDLBiLi;
        this.jqhAwayWDL = jqhAwayWDL;
        this.jqhAwayWDLBiLi = jqhAwayWDLBiLi;
        this.jqhHomeWDL = jqhHomeWDL;
        this.jqhHomeWDLBiLi = jqhHomeWDLBiLi;
        this.jqhMatchType = jqhMatchType;
        this.jqhomeWDL = jqhomeWDL;
        this.jqhomeWDLBiLi = jqhomeWDLBiLi;
        this.jqmatchType = jqmatchType;
        this.matchType = matchType;
        this.textView = textView;
        this.zj = zj;
        this.zjAwayLogo = zjAwayLogo;
        this.zjHomeLogo = zjHomeLogo;
  }
  public static ItemTongJiLiuChangBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemTongJiLiuChangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. root only supplies layout parameters unless
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemTongJiLiuChangBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view that is already inflated and casts the inherited bind result to this type.
    return (ItemTongJiLiuChangBinding)bind(bindingComponent, view, R.layout.item_tong_ji_liu_chang);
  }
  @Deprecated
  @NonNull
  public static ItemTongJiLiuChangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemTongJiLiuChangBinding)inflateInternal(inflater, R.layout.item_tong_ji_liu_chang, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemTongJiLiuChangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemTongJiLiuChangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This passes a null parent and false, so the root comes back detached and no parent applies
    // the layout parameters from its XML.
    return (ItemTongJiLiuChangBinding)inflateInternal(inflater, R.layout.item_tong_ji_liu_chang, null, false, bindingComponent);
  }
}
