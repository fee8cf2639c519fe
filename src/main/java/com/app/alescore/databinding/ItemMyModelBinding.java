/*
 * Declares the typed view holder for the item_my_model layout. It exposes six views as final
 * fields and holds one bound int, the model type. Its static factories either inflate
 * item_my_model or wrap a view already inflated from it, and every path ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. Callers change the model type only
 * through setModelType, which the concrete subclass implements to store the value and schedule a
 * rebind.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemMyModelBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final SafeTextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SafeTextView label;

  @NonNull
  public final SafeTextView time;

  @NonNull
  public final SafeTextView useNow;

  /**
   * Written only by the subclass's setModelType, and getModelType returns it unchanged. Reading it
   * before any set yields 0.
   */
  @Bindable
  protected int mModelType;

  /**
   * The views arrive already resolved from the layout, so each public view field points at the
   * same view for the whole life of the binding.
   */
  public ItemMyModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, SafeTextView desc, ImageView icon, SafeTextView label,
      SafeTextView time, SafeTextView useNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.desc = desc;
    this.icon = icon;
    this.label = label;
    this.time = time;
    this.useNow = useNow;
  }

  public abstract void setModelType(int modelType);

  public int getModelType() {
    return mModelType;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the returned view is not added
   * to it.
   */
  @NonNull
  public static ItemMyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyModelBinding>inflateInternal(inflater, R.layout.item_my_model, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyModelBinding>inflateInternal(inflater, R.layout.item_my_model, null, false, component);
  }

  /**
   * The cast in the overload below holds only when the view was inflated from item_my_model.
   */
  public static ItemMyModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyModelBinding)bind(component, view, R.layout.item_my_model);
  }
}
