/*
 * Declares typed view handles for the expert-package item layout and the static ways to obtain
 * them. The inflate and bind overloads that take no component pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads call the library with the
 * item_expert_package layout id, and the library supplies the concrete subclass that fills these
 * fields. Each field is final and set once in the constructor.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemExpertPackageBinding extends ViewDataBinding {
  /**
   * Each field refers to a view inside the inflated layout, and the concrete subclass supplies it
   * from its binding array.
   */
  @NonNull
  public final SafeTextView buyCount;

  @NonNull
  public final SafeTextView buyNow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SafeTextView count;

  @NonNull
  public final SafeTextView countHint;

  @NonNull
  public final SafeTextView desc;

  @NonNull
  public final SafeTextView finalPrice;

  @NonNull
  public final SafeTextView finalPriceLabel;

  @NonNull
  public final SafeTextView finalPriceTag;

  @NonNull
  public final SafeTextView label;

  @NonNull
  public final SafeTextView packageHint;

  /**
   * This is the only view the concrete subclass binds an expression to: it draws the text with a
   * strike-through.
   */
  @NonNull
  public final SafeTextView sourcePrice;

  @NonNull
  public final SafeTextView tag;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The views that follow
   * are matched by position, in name-sorted order, so the subclass's casts must pass them in this
   * same order.
   */
  public ItemExpertPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView buyCount, SafeTextView buyNow, CardView cardView, SafeTextView count,
      SafeTextView countHint, SafeTextView desc, SafeTextView finalPrice,
      SafeTextView finalPriceLabel, SafeTextView finalPriceTag, SafeTextView label,
      SafeTextView packageHint, SafeTextView sourcePrice, SafeTextView tag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyCount = buyCount;
    this.buyNow = buyNow;
    this.cardView = cardView;
    this.count = count;
    this.countHint = countHint;
    this.desc = desc;
    this.finalPrice = finalPrice;
    this.finalPriceLabel = finalPriceLabel;
    this.finalPriceTag = finalPriceTag;
    this.label = label;
    this.packageHint = packageHint;
    this.sourcePrice = sourcePrice;
    this.tag = tag;
  }

  @NonNull
  public static ItemExpertPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExpertPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends up passing a null parent and false, so the view is returned unattached and without
    // parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemExpertPackageBinding bind(@NonNull View view) {
    // Uses the default component, which may be null if none has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExpertPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id selects which binding class the library creates, so the generic result is this
    // type.
    return ViewDataBinding.<ItemExpertPackageBinding>inflateInternal(inflater, R.layout.item_expert_package, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExpertPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExpertPackageBinding>inflateInternal(inflater, R.layout.item_expert_package, null, false, component);
  }

  @Deprecated
  public static ItemExpertPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_expert_package.
    return (ItemExpertPackageBinding)bind(component, view, R.layout.item_expert_package);
  }
}
