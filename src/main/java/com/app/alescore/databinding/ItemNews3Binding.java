/*
 * Declares the typed view holder for the item_news_3 layout, a card holding three images alongside
 * a title, an author logo and nick, a read count and a publish time. It has no bound variables, so
 * callers get the nine views as final fields and any content has to be written on those views.
 * Every factory resolves to ViewDataBinding with layout item_news_3, either inflating it or
 * wrapping a view already inflated from it.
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

public abstract class ItemNews3Binding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView userLogo;

  @NonNull
  public final TextView userNick;

  /**
   * Parameters follow field-name order, image1 to image3 included. A subclass must pass views in
   * exactly this order or the fields point at the wrong views.
   */
  public ItemNews3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView image1, ImageView image2, ImageView image3,
      TextView publishTime, TextView readCount, TextView titleTv, ImageView userLogo,
      TextView userNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.publishTime = publishTime;
    this.readCount = readCount;
    this.titleTv = titleTv;
    this.userLogo = userLogo;
    this.userNick = userNick;
  }

  @NonNull
  public static ItemNews3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, filling in the argument the overload below expects.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNews3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNews3Binding>inflateInternal(inflater, R.layout.item_news_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNews3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNews3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller must add the returned root view itself.
    return ViewDataBinding.<ItemNews3Binding>inflateInternal(inflater, R.layout.item_news_3, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static ItemNews3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNews3Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so this succeeds only for a view inflated from item_news_3.
    return (ItemNews3Binding)bind(component, view, R.layout.item_news_3);
  }
}
