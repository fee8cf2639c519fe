/*
 * Declares typed handles for the nine views of layout_fb_league_matchs_title: the ConstraintLayout
 * listTitle, five SafeTextView fields, one ImageView and two plain View fields. Every static
 * inflate and bind overload passes that layout's id to inflateInternal or bind. When the caller
 * passes no component, the overload supplies DataBindingUtil's default component. The concrete
 * subclass fills every field through the constructor.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;

public abstract class LayoutFbLeagueMatchsTitleBinding extends ViewDataBinding {
  @NonNull
  public final View bigSmallLine;

  @NonNull
  public final SafeTextView bigSmallTv;

  @NonNull
  public final ImageView cornerIv;

  @NonNull
  public final SafeTextView dateTv;

  @NonNull
  public final View letLine;

  @NonNull
  public final SafeTextView letTv;

  @NonNull
  public final ConstraintLayout listTitle;

  @NonNull
  public final SafeTextView scoreTv;

  @NonNull
  public final SafeTextView teamTv;

  /**
   * Parameters are in alphabetical field order. A subclass must pass its views in this order,
   * whatever order its mapped array uses.
   */
  public LayoutFbLeagueMatchsTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bigSmallLine, SafeTextView bigSmallTv, ImageView cornerIv,
      SafeTextView dateTv, View letLine, SafeTextView letTv, ConstraintLayout listTitle,
      SafeTextView scoreTv, SafeTextView teamTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigSmallLine = bigSmallLine;
    this.bigSmallTv = bigSmallTv;
    this.cornerIv = cornerIv;
    this.dateTv = dateTv;
    this.letLine = letLine;
    this.letTv = letTv;
    this.listTitle = listTitle;
    this.scoreTv = scoreTv;
    this.teamTv = teamTv;
  }

  @NonNull
  public static LayoutFbLeagueMatchsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the component here, so the four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFbLeagueMatchsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFbLeagueMatchsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFbLeagueMatchsTitleBinding>inflateInternal(inflater, com.dxvs.android.R.layout.layout_fb_league_matchs_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutFbLeagueMatchsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root itself.
    return ViewDataBinding.<LayoutFbLeagueMatchsTitleBinding>inflateInternal(inflater, com.dxvs.android.R.layout.layout_fb_league_matchs_title, null, false, component);
  }

  public static LayoutFbLeagueMatchsTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFbLeagueMatchsTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view; the cast assumes it came from this layout.
    return (LayoutFbLeagueMatchsTitleBinding)bind(component, view, com.dxvs.android.R.layout.layout_fb_league_matchs_title);
  }
}
