/*
 * Holds typed references to the five views of the fragment_explore_news layout and provides static
 * inflate and bind entry points for it. Each overload ends in ViewDataBinding.bind or
 * inflateInternal with that layout id, filling in DataBindingUtil's default component when none is
 * given. FragmentExploreNewsBindingImpl finds the views and hands them to the constructor, which
 * keeps them in final fields.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class FragmentExploreNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgIv;

  /**
   * The card is the layout root; the subclass takes it from slot 0 of the mapped views.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * The argument order must match the subclass's call, since three arguments are ImageView or
   * TextView pairs that would still compile if swapped.
   */
  public FragmentExploreNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgIv, CardView cardView, TextView content, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgIv = bgIv;
    this.cardView = cardView;
    this.content = content;
    this.icon = icon;
    this.title = title;
  }

  /**
   * Returns the binding for a view already inflated from fragment_explore_news, or the one already
   * stored on that view.
   */
  public static FragmentExploreNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExploreNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExploreNewsBinding)bind(component, view, R.layout.fragment_explore_news);
  }

  @NonNull
  public static FragmentExploreNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends with a null root and attachToRoot false, so the card is not added to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExploreNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params, and attachToRoot decides whether the card is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentExploreNewsBinding)inflateInternal(inflater, R.layout.fragment_explore_news, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentExploreNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return (FragmentExploreNewsBinding)inflateInternal(inflater, R.layout.fragment_explore_news, null, false, component);
  }
}
