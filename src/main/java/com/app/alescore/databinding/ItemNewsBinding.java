/*
 * Exposes the seven views of the item_news layout as public final fields, with static factories
 * that either inflate that layout or wrap a view already inflated from it. Each overload without a
 * component argument fills in DataBindingUtil's default component and forwards to a deprecated
 * overload. That overload calls ViewDataBinding with R.layout.item_news and casts the result to
 * this type.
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

public abstract class ItemNewsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView userNick;

  /**
   * Several parameters share the TextView or ImageView type, so a subclass that passes them out of
   * order still compiles but puts, say, the readCount view into the publishTime field.
   */
  public ItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView publishTime, TextView readCount, TextView titleTv,
      ImageView topImage, ImageView userLogo, TextView userNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.publishTime = publishTime;
    this.readCount = readCount;
    this.titleTv = titleTv;
    this.topImage = topImage;
    this.userLogo = userLogo;
    this.userNick = userNick;
  }

  public static ItemNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the library builds, so the view given here should
    // come from item_news.
    return (ItemNewsBinding)bind(component, view, R.layout.item_news);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemNewsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_news, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the view unattached, and LayoutInflater drops
    // the layout_ attributes on its root element; to keep them, pass a parent through the
    // three-argument overload.
    return (ItemNewsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_news, null, false, component);
  }
}
