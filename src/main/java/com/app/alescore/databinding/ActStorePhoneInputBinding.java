/*
 * Gives typed access to the views of the act_store_phone_input layout: a title row with a back
 * icon, a search row with an input, a clear icon and a start button, and a RecyclerView for a
 * list. Static factories either inflate the layout or bind an existing view, each ending in the
 * base class's bind or inflateInternal with R.layout.act_store_phone_input. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActStorePhoneInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView clearIv;

  /**
   * Only the reference is held here; the adapter and layout manager must be set by the code that
   * uses this binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final SafeTextView startSearch;

  @NonNull
  public final LinearLayout titleView;

  /**
   * Stores the seven views in parameter order; the concrete binding must pass them in exactly this
   * order, and _localFieldCount sizes the base class's observer slots.
   */
  public ActStorePhoneInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView clearIv, RecyclerView recyclerView, EditText searchInput,
      LinearLayout searchView, SafeTextView startSearch, LinearLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.clearIv = clearIv;
    this.recyclerView = recyclerView;
    this.searchInput = searchInput;
    this.searchView = searchView;
    this.startSearch = startSearch;
    this.titleView = titleView;
  }

  /**
   * For a view already inflated from act_store_phone_input, using the default binding component.
   */
  public static ActStorePhoneInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActStorePhoneInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from act_store_phone_input.
    return (ActStorePhoneInputBinding)bind(component, view, R.layout.act_store_phone_input);
  }

  @NonNull
  public static ActStorePhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, following
    // LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActStorePhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActStorePhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, so the layout id is given in this call and in the bind path.
    return (ActStorePhoneInputBinding)inflateInternal(inflater, R.layout.act_store_phone_input, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActStorePhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // view tree itself.
    return (ActStorePhoneInputBinding)inflateInternal(inflater, R.layout.act_store_phone_input, null, false, component);
  }
}
