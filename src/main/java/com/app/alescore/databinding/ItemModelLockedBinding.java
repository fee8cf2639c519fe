/*
 * Gives typed access to the card, title, description and match-count views of the
 * item_model_locked layout. It creates instances either by inflating that layout or by wrapping a
 * view that is already inflated. Each inflate and bind overload without a component argument fills
 * in DataBindingUtil's default component and forwards to the overload that takes one. The concrete
 * subclass does the actual view lookup.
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

public abstract class ItemModelLockedBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final SafeTextView desc;

  @NonNull
  public final SafeTextView matchCount;

  @NonNull
  public final SafeTextView title;

  /**
   * Stores the views the subclass has already located in the final fields, and passes
   * _localFieldCount to ViewDataBinding unchanged.
   */
  public ItemModelLockedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, SafeTextView desc, SafeTextView matchCount, SafeTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.desc = desc;
    this.matchCount = matchCount;
    this.title = title;
  }

  @NonNull
  public static ItemModelLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The caller must therefore add the returned
    // root view to a container itself, and no layout params from a parent are applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_model_locked, null, false, component);
  }

  @NonNull
  public static ItemModelLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_model_locked, root, attachToRoot, component);
  }

  public static ItemModelLockedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelLockedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_model_locked, because the layout id
    // tells the binding lookup which concrete class to build.
    return (ItemModelLockedBinding)bind(component, view, R.layout.item_model_locked);
  }
}
