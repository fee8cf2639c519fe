/*
 * Exposes typed references to eleven views of the item_my_bar_package layout, ranging from a card
 * and a header background view to text fields and an image. It creates instances by inflating that
 * layout or by binding to a view that is already inflated. Overloads lacking a component fill in
 * DataBindingUtil's default and forward to the ones that take it. The concrete subclass decides
 * which view goes into each field.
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

public abstract class ItemMyBarPackageBinding extends ViewDataBinding {
  @NonNull
  public final TextView barNewMsg;

  @NonNull
  public final TextView buyDate;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  /**
   * Typed as a plain View, so only View methods such as background or visibility are available
   * without a cast.
   */
  @NonNull
  public final View headBgView;

  @NonNull
  public final ImageView liveIv;

  @NonNull
  public final TextView liveTv;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView statusTv;

  /**
   * Views arrive in alphabetical field order and are stored unchanged. With nine TextView
   * parameters, a swapped argument would still compile but wire the wrong views.
   */
  public ItemMyBarPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView barNewMsg, TextView buyDate, CardView cardView, TextView date, TextView desc,
      View headBgView, ImageView liveIv, TextView liveTv, TextView name, TextView price,
      TextView statusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barNewMsg = barNewMsg;
    this.buyDate = buyDate;
    this.cardView = cardView;
    this.date = date;
    this.desc = desc;
    this.headBgView = headBgView;
    this.liveIv = liveIv;
    this.liveTv = liveTv;
    this.name = name;
    this.price = price;
    this.statusTv = statusTv;
  }

  @NonNull
  public static ItemMyBarPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyBarPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent and no parent layout params, so the caller must add it to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_bar_package, null, false, component);
  }

  @NonNull
  public static ItemMyBarPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyBarPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root, while false with a non-null root only
    // borrows root's layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_bar_package, root, attachToRoot, component);
  }

  public static ItemMyBarPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyBarPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from item_my_bar_package, because the layout id chooses the
    // concrete binding class.
    return (ItemMyBarPackageBinding)bind(component, view, R.layout.item_my_bar_package);
  }
}
