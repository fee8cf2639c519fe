/*
 * Abstract data-binding class for the layout f_fbchangeofodds_all, which exposes one image view
 * and the binding of an included layout. The inflate and bind overloads all end in ViewDataBinding
 * helpers keyed by that layout resource, and the ones without a component argument use
 * DataBindingUtil's default component.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class FFbchangeofoddsAllBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeAll;

  /**
   * A child binding for the included layout rather than a view; reach its views through its own
   * fields or getRoot().
   */
  @NonNull
  public final LayoutRefreshRecyclerBinding refreshRecycler;

  /**
   * The concrete subclass passes 1 as the local field count because the included binding is
   * observed as field 0.
   */
  public FFbchangeofoddsAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeAll, LayoutRefreshRecyclerBinding refreshRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeAll = closeAll;
    this.refreshRecycler = refreshRecycler;
  }

  @NonNull
  public static FFbchangeofoddsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FFbchangeofoddsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.f_fbchangeofodds_all, which also inflates and binds the included layout.
    return ViewDataBinding.<FFbchangeofoddsAllBinding>inflateInternal(inflater, R.layout.f_fbchangeofodds_all, root, attachToRoot, component);
  }

  @NonNull
  public static FFbchangeofoddsAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FFbchangeofoddsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds getRoot() to a container.
    return ViewDataBinding.<FFbchangeofoddsAllBinding>inflateInternal(inflater, R.layout.f_fbchangeofodds_all, null, false, component);
  }

  public static FFbchangeofoddsAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FFbchangeofoddsAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an f_fbchangeofodds_all hierarchy, or no binding of this type
    // is produced.
    return (FFbchangeofoddsAllBinding)bind(component, view, R.layout.f_fbchangeofodds_all);
  }
}
