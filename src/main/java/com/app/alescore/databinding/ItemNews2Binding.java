/*
 * Declares the typed view holder for the item_news_2 layout: a card with a right-side image, a
 * title, an author logo and nick, a read count and a publish time, each exposed as a final field.
 * There are no bound variables, so these fields are all the binding offers, and any content has to
 * be written on the views themselves. The static factories either inflate item_news_2 or wrap an
 * existing view, always through ViewDataBinding with that layout id.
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

public abstract class ItemNews2Binding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView userNick;

  /**
   * Views come resolved from the layout, and the local field count goes straight to
   * ViewDataBinding.
   */
  public ItemNews2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView publishTime, TextView readCount, ImageView rightImage,
      TextView titleTv, ImageView userLogo, TextView userNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.publishTime = publishTime;
    this.readCount = readCount;
    this.rightImage = rightImage;
    this.titleTv = titleTv;
    this.userLogo = userLogo;
    this.userNick = userNick;
  }

  @NonNull
  public static ItemNews2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNews2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated card is also added to root as well as being returned
    // wrapped.
    return ViewDataBinding.<ItemNews2Binding>inflateInternal(inflater, R.layout.item_news_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNews2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNews2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any parent
    // at inflation time.
    return ViewDataBinding.<ItemNews2Binding>inflateInternal(inflater, R.layout.item_news_2, null, false, component);
  }

  public static ItemNews2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result, so this succeeds only for a view inflated from item_news_2.
   */
  @Deprecated
  public static ItemNews2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNews2Binding)bind(component, view, R.layout.item_news_2);
  }
}
