/*
 * Exposes the views of the prediction match item layout as public final fields and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Every inflate
 * overload ends in inflateInternal with the item_prediction_match layout id, and both bind
 * overloads end in the library's bind call with that same id. Overloads that take no component
 * pass the library's default one. A subclass supplies the view instances, and the constructor
 * stores each of them once, so the fields never change for the life of the binding.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemPredictionMatchBinding extends ViewDataBinding {
  /**
   * Typed as a plain TextView, unlike the SafeTextView text fields around it, so only TextView
   * members are reachable here without a cast.
   */
  @NonNull
  public final TextView actionTv;

  @NonNull
  public final SafeTextView bigMatchTime;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SafeTextView heng;

  @NonNull
  public final LinearLayout itemMain;

  @NonNull
  public final SafeTextView leagueName;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final SafeTextView leftName;

  @NonNull
  public final SafeTextView leftScore;

  @NonNull
  public final SafeTextView matchTime;

  @NonNull
  public final SafeTextView number;

  /**
   * A LinearLayout group, not a text view, so any text inside it is reached through its children.
   */
  @NonNull
  public final LinearLayout refundIfLost;

  @NonNull
  public final ImageView rightLogo;

  @NonNull
  public final SafeTextView rightName;

  @NonNull
  public final SafeTextView rightScore;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final SafeTextView statusTv;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final LinearLayout vipFree;

  @NonNull
  public final SafeTextView winStatus;

  /**
   * After the component, the root and the count of observed fields, the views arrive in
   * alphabetical field order. A subclass must pass each view in exactly this position, because two
   * views of the same type could be swapped without a compile error.
   */
  public ItemPredictionMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionTv, SafeTextView bigMatchTime, CardView cardView, SafeTextView heng,
      LinearLayout itemMain, SafeTextView leagueName, ImageView leftLogo, SafeTextView leftName,
      SafeTextView leftScore, SafeTextView matchTime, SafeTextView number,
      LinearLayout refundIfLost, ImageView rightLogo, SafeTextView rightName,
      SafeTextView rightScore, LinearLayout scoreLayout, SafeTextView statusTv,
      LinearLayout timeLayout, LinearLayout vipFree, SafeTextView winStatus) {
    // The parent records the root and the observed-field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTv = actionTv;
    this.bigMatchTime = bigMatchTime;
    this.cardView = cardView;
    this.heng = heng;
    this.itemMain = itemMain;
    this.leagueName = leagueName;
    this.leftLogo = leftLogo;
    this.leftName = leftName;
    this.leftScore = leftScore;
    this.matchTime = matchTime;
    this.number = number;
    this.refundIfLost = refundIfLost;
    this.rightLogo = rightLogo;
    this.rightName = rightName;
    this.rightScore = rightScore;
    this.scoreLayout = scoreLayout;
    this.statusTv = statusTv;
    this.timeLayout = timeLayout;
    this.vipFree = vipFree;
    this.winStatus = winStatus;
  }

  @NonNull
  public static ItemPredictionMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPredictionMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets its layout params apply to the root. With attachToRoot false, adding
    // the view stays with the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPredictionMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null. This is the single inflate path that the non-deprecated overloads
    // feed into.
    return ViewDataBinding.<ItemPredictionMatchBinding>inflateInternal(inflater, R.layout.item_prediction_match, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPredictionMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same path with a null parent and no attaching.
    return ViewDataBinding.<ItemPredictionMatchBinding>inflateInternal(inflater, R.layout.item_prediction_match, null, false, component);
  }

  public static ItemPredictionMatchBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from item_prediction_match, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPredictionMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this layout's binding class.
    return (ItemPredictionMatchBinding)bind(component, view, R.layout.item_prediction_match);
  }
}
