/*
 * Holds typed references to the views of the item_fb_calculator_match layout, which show a match
 * row with a league name, date, number, two sides each with a logo and name, and a vs label. It
 * also holds a nested binding for an included action layout. The short inflate and bind overloads
 * add the default binding component and call the component-taking overloads, which inflate or bind
 * this one layout resource. No bindable variables are declared, so content is set directly through
 * the fields.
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

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemFbCalculatorMatchBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final SafeTextView leftName;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final ImageView rightLogo;

  @NonNull
  public final SafeTextView rightName;

  @NonNull
  public final TextView vs;

  /**
   * A nested binding rather than a view, so the action controls are reached through its own
   * fields.
   */
  @NonNull
  public final ItemWdlCalculatorActionBinding wdlActionLayout;

  /**
   * Stores the ten references once; the local field count passed up lets the concrete class
   * observe the nested binding.
   */
  public ItemFbCalculatorMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView dateTv, TextView leagueName, ImageView leftLogo,
      SafeTextView leftName, TextView numberTv, ImageView rightLogo, SafeTextView rightName,
      TextView vs, ItemWdlCalculatorActionBinding wdlActionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dateTv = dateTv;
    this.leagueName = leagueName;
    this.leftLogo = leftLogo;
    this.leftName = leftName;
    this.numberTv = numberTv;
    this.rightLogo = rightLogo;
    this.rightName = rightName;
    this.vs = vs;
    this.wdlActionLayout = wdlActionLayout;
  }

  @NonNull
  public static ItemFbCalculatorMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFbCalculatorMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent or attachment, so the caller must place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFbCalculatorMatchBinding bind(@NonNull View view) {
    // Binds an already inflated view; it must have been inflated from item_fb_calculator_match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFbCalculatorMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_fb_calculator_match and creates the binding, attaching it to
    // root when attachToRoot is true.
    return ViewDataBinding.<ItemFbCalculatorMatchBinding>inflateInternal(inflater, R.layout.item_fb_calculator_match, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFbCalculatorMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFbCalculatorMatchBinding>inflateInternal(inflater, R.layout.item_fb_calculator_match, null, false, component);
  }

  @Deprecated
  public static ItemFbCalculatorMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds using the given component; the cast relies on the view's layout being
    // item_fb_calculator_match.
    return (ItemFbCalculatorMatchBinding)bind(component, view, R.layout.item_fb_calculator_match);
  }
}
