/*
 * Holds typed references to the sixteen views of the item_model_match layout. These include left
 * and right logos, names and scores, league name, time fields, status and number fields, all
 * inside a card. Instances are built by inflating that layout or by binding an inflated view.
 * Overloads without a component argument supply DataBindingUtil's default component and forward to
 * the overloads that take one, which call the ViewDataBinding helpers with
 * R.layout.item_model_match. The concrete subclass decides which view fills each field.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemModelMatchBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView bigMatchTime;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SafeTextView heng;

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
  public final SafeTextView winStatus;

  /**
   * Parameters are in alphabetical order of field name, so callers must pass views in exactly this
   * sequence; each is stored unchanged. Many parameters share the SafeTextView type, so two
   * swapped arguments would still compile but wire the wrong views.
   */
  public ItemModelMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView bigMatchTime, CardView cardView, SafeTextView heng, SafeTextView leagueName,
      ImageView leftLogo, SafeTextView leftName, SafeTextView leftScore, SafeTextView matchTime,
      SafeTextView number, ImageView rightLogo, SafeTextView rightName, SafeTextView rightScore,
      LinearLayout scoreLayout, SafeTextView statusTv, LinearLayout timeLayout,
      SafeTextView winStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigMatchTime = bigMatchTime;
    this.cardView = cardView;
    this.heng = heng;
    this.leagueName = leagueName;
    this.leftLogo = leftLogo;
    this.leftName = leftName;
    this.leftScore = leftScore;
    this.matchTime = matchTime;
    this.number = number;
    this.rightLogo = rightLogo;
    this.rightName = rightName;
    this.rightScore = rightScore;
    this.scoreLayout = scoreLayout;
    this.statusTv = statusTv;
    this.timeLayout = timeLayout;
    this.winStatus = winStatus;
  }

  @NonNull
  public static ItemModelMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null root, attachToRoot false and the default component, so
    // the root view comes back without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_model_match, null, false, component);
  }

  @NonNull
  public static ItemModelMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params. With
    // attachToRoot true, the inflated view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_model_match, root, attachToRoot, component);
  }

  public static ItemModelMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_model_match, since the layout id selects
    // the concrete binding class.
    return (ItemModelMatchBinding)bind(component, view, R.layout.item_model_match);
  }
}
