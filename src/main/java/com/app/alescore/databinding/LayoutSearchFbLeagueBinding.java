/*
 * Exposes the views of the league search screen as fields: a title bar with back and title views,
 * a search row with input, clear and start controls, and a refreshable list. The binding comes
 * from inflating the layout or binding an existing view. Factories without a component argument
 * fetch the default component and delegate to deprecated overloads that pass this layout's
 * resource id to the base class. The implementing subclass locates the ten views and passes them
 * to the constructor in the order of its parameters, not of the layout.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class LayoutSearchFbLeagueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final SafeTextView startSearch;

  @NonNull
  public final SafeTextView titleTv;

  @NonNull
  public final LinearLayout titleView;

  /**
   * Parameter order is alphabetical by field name, so the subclass must pass its slots in this
   * order. For example, actionIv comes first although its slot is 5.
   */
  public LayoutSearchFbLeagueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionIv, ImageView backIv, ImageView clearIv, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, EditText searchInput, LinearLayout searchView,
      SafeTextView startSearch, SafeTextView titleTv, LinearLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIv = actionIv;
    this.backIv = backIv;
    this.clearIv = clearIv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchInput = searchInput;
    this.searchView = searchView;
    this.startSearch = startSearch;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  /**
   * Inflates with no parent container, so no parent layout params are applied to the root.
   */
  @NonNull
  public static LayoutSearchFbLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared path for parentless inflation, using this layout's resource id.
   */
  @NonNull
  @Deprecated
  public static LayoutSearchFbLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.layout_search_fb_league, null, false, component);
  }

  /**
   * When attachToRoot is true, the new view is added to root. Otherwise root only supplies layout
   * params.
   */
  @NonNull
  public static LayoutSearchFbLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchFbLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.layout_search_fb_league, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view inflated from this layout, with the default component.
   */
  public static LayoutSearchFbLeagueBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchFbLeagueBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class's general binding to this layout's type.
    return (LayoutSearchFbLeagueBinding)bind(component, view, R.layout.layout_search_fb_league);
  }
}
