/*
 * Typed view holder for the item_calculator_match_result layout, exposing twelve views as final
 * fields: a card, number, date, league and vs label, a logo, name and description for each of the
 * left and right sides, and a spacer. Every static bind and inflate overload funnels into one of
 * the component-taking variants, which pass this layout id to ViewDataBinding and cast the result.
 * The fields are filled once, through the constructor, by the concrete subclass that locates the
 * views.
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

public abstract class ItemCalculatorMatchResultBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView leagueName;

  /**
   * Typed as SafeTextView, so callers get that class's own methods without a cast; the same holds
   * for the other name and description fields.
   */
  @NonNull
  public final SafeTextView leftDesc;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final SafeTextView leftName;

  /**
   * Declared as a plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View matchSpace;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final SafeTextView rightDesc;

  @NonNull
  public final ImageView rightLogo;

  @NonNull
  public final SafeTextView rightName;

  @NonNull
  public final TextView vs;

  /**
   * Parameters follow the alphabetical order of the field names, not the on-screen order; a
   * subclass must pass views in exactly this order, or views land in the wrong fields.
   */
  public ItemCalculatorMatchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, TextView dateTv, TextView leagueName,
      SafeTextView leftDesc, ImageView leftLogo, SafeTextView leftName, View matchSpace,
      TextView numberTv, SafeTextView rightDesc, ImageView rightLogo, SafeTextView rightName,
      TextView vs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.dateTv = dateTv;
    this.leagueName = leagueName;
    this.leftDesc = leftDesc;
    this.leftLogo = leftLogo;
    this.leftName = leftName;
    this.matchSpace = matchSpace;
    this.numberTv = numberTv;
    this.rightDesc = rightDesc;
    this.rightLogo = rightLogo;
    this.rightName = rightName;
    this.vs = vs;
  }

  /**
   * Binds an already inflated view using whatever default component DataBindingUtil currently
   * holds.
   */
  public static ItemCalculatorMatchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalculatorMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalculatorMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalculatorMatchResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding chosen by the
    // layout id passed here.
    return (ItemCalculatorMatchResultBinding)bind(component, view, R.layout.item_calculator_match_result);
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true the inflated view
    // is also added to root.
    return (ItemCalculatorMatchResultBinding)inflateInternal(inflater, R.layout.item_calculator_match_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the item is inflated detached and without parent layout
    // parameters.
    return (ItemCalculatorMatchResultBinding)inflateInternal(inflater, R.layout.item_calculator_match_result, null, false, component);
  }
}
