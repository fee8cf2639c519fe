/*
 * Binding base class for the fragment_main_data_football layout, holding a typed, final reference
 * to each view with an id so callers need no findViewById lookups. The static inflate overloads
 * build a new view tree from that layout, and bind wraps a view tree that already exists; each
 * route goes through the ViewDataBinding helpers. The overloads without a component argument fill
 * it in with DataBindingUtil.getDefaultComponent() and then call the deprecated overload that
 * takes one. The fields are assigned once in the constructor, so the class gets its concrete
 * instance from the ViewDataBinding helpers rather than building it itself.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract, so instances come from the layout-specific subclass that ViewDataBinding creates for
 * this layout id.
 */
public abstract class FragmentMainDataFootballBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView countryLogo1;

  @NonNull
  public final ImageView countryLogo2;

  @NonNull
  public final ImageView countryLogo3;

  @NonNull
  public final HorizontalScrollView fifaArea;

  @NonNull
  public final CardView fifaCountryCard;

  @NonNull
  public final ImageView fifaCountryIcon;

  @NonNull
  public final CardView fifaPlayerCard;

  @NonNull
  public final ImageView fifaPlayerIcon;

  @NonNull
  public final CardView fifaTeamCard;

  @NonNull
  public final ImageView fifaTeamIcon;

  @NonNull
  public final SafeTextView h1;

  @NonNull
  public final SafeTextView h2;

  @NonNull
  public final SafeTextView h3;

  @NonNull
  public final LinearLayout historyView;

  @NonNull
  public final ImageView playerLogo1;

  @NonNull
  public final ImageView playerLogo2;

  @NonNull
  public final ImageView playerLogo3;

  @NonNull
  public final ImageView teamLogo1;

  @NonNull
  public final ImageView teamLogo2;

  @NonNull
  public final ImageView teamLogo3;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DslTabLayout xTabLayout;

  @NonNull
  public final SafeTextView zjckLabel;

  @NonNull
  public final RecyclerView zjckRecyclerView;

  @NonNull
  public final LinearLayout zjckView;

  /**
   * Each view arrives already looked up and cast by the subclass, and this constructor only stores
   * it, so each field holds whatever was passed in that position.
   */
  public FragmentMainDataFootballBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView countryLogo1, ImageView countryLogo2,
      ImageView countryLogo3, HorizontalScrollView fifaArea, CardView fifaCountryCard,
      ImageView fifaCountryIcon, CardView fifaPlayerCard, ImageView fifaPlayerIcon,
      CardView fifaTeamCard, ImageView fifaTeamIcon, SafeTextView h1, SafeTextView h2,
      SafeTextView h3, LinearLayout historyView, ImageView playerLogo1, ImageView playerLogo2,
      ImageView playerLogo3, ImageView teamLogo1, ImageView teamLogo2, ImageView teamLogo3,
      ViewPager viewPager, DslTabLayout xTabLayout, SafeTextView zjckLabel,
      RecyclerView zjckRecyclerView, LinearLayout zjckView) {
    // _localFieldCount tells the base class how many observable fields this binding watches for
    // changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.countryLogo1 = countryLogo1;
    this.countryLogo2 = countryLogo2;
    this.countryLogo3 = countryLogo3;
    this.fifaArea = fifaArea;
    this.fifaCountryCard = fifaCountryCard;
    this.fifaCountryIcon = fifaCountryIcon;
    this.fifaPlayerCard = fifaPlayerCard;
    this.fifaPlayerIcon = fifaPlayerIcon;
    this.fifaTeamCard = fifaTeamCard;
    this.fifaTeamIcon = fifaTeamIcon;
    this.h1 = h1;
    this.h2 = h2;
    this.h3 = h3;
    this.historyView = historyView;
    this.playerLogo1 = playerLogo1;
    this.playerLogo2 = playerLogo2;
    this.playerLogo3 = playerLogo3;
    this.teamLogo1 = teamLogo1;
    this.teamLogo2 = teamLogo2;
    this.teamLogo3 = teamLogo3;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
    this.zjckLabel = zjckLabel;
    this.zjckRecyclerView = zjckRecyclerView;
    this.zjckView = zjckView;
  }

  @NonNull
  public static FragmentMainDataFootballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which can be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with it false, root only supplies
   * layout parameters for the top view.
   */
  @Deprecated
  @NonNull
  public static FragmentMainDataFootballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding in a single step.
    return ViewDataBinding.<FragmentMainDataFootballBinding>inflateInternal(inflater, R.layout.fragment_main_data_football, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainDataFootballBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the tree comes back detached and without parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainDataFootballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag make this the same as a plain detached inflate.
    return ViewDataBinding.<FragmentMainDataFootballBinding>inflateInternal(inflater, R.layout.fragment_main_data_football, null, false, component);
  }

  public static FragmentMainDataFootballBinding bind(@NonNull View view) {
    // Used when the view tree already exists, for example one inflated without data binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainDataFootballBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_main_data_football; the layout
    // id passed in tells the base class which binding class to create.
    return (FragmentMainDataFootballBinding)bind(component, view, R.layout.fragment_main_data_football);
  }
}
