/*
 * Provides the binding type for layout_fb_league_ji_fen_title, which exposes no child views as
 * fields, so a binding carries only its root, reached through getRoot. Its static inflate and bind
 * overloads all pass that layout id to inflateInternal or bind. They fall back to
 * DataBindingUtil's default component when none is supplied, and the subclass makes the
 * constructor call.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutFbLeagueJiFenTitleBinding extends ViewDataBinding {
  /**
   * Only the root and the local field count reach the superclass, because no child views are
   * exposed.
   */
  public LayoutFbLeagueJiFenTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutFbLeagueJiFenTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFbLeagueJiFenTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFbLeagueJiFenTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFbLeagueJiFenTitleBinding>inflateInternal(inflater, com.dxvs.android.R.layout.layout_fb_league_ji_fen_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutFbLeagueJiFenTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned binding's root is not attached to
    // any container.
    return ViewDataBinding.<LayoutFbLeagueJiFenTitleBinding>inflateInternal(inflater, com.dxvs.android.R.layout.layout_fb_league_ji_fen_title, null, false, component);
  }

  public static LayoutFbLeagueJiFenTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFbLeagueJiFenTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (LayoutFbLeagueJiFenTitleBinding)bind(component, view, com.dxvs.android.R.layout.layout_fb_league_ji_fen_title);
  }
}
