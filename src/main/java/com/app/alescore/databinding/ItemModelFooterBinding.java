/*
 * Declares the footer item binding, which holds one text view and no variables. The inflate
 * overloads build the item_model_footer layout, with or without a parent and attach choice, and
 * fill in the default binding component when none is passed. The bind overloads wrap a view
 * already inflated from that layout.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemModelFooterBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView textView;

  public ItemModelFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ItemModelFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemModelFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModelFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false for attach, with the component forwarded as given.
    return ViewDataBinding.<ItemModelFooterBinding>inflateInternal(inflater, R.layout.item_model_footer, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ItemModelFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemModelFooterBinding>inflateInternal(inflater, R.layout.item_model_footer, root, attachToRoot, bindingComponent);
  }

  public static ItemModelFooterBinding bind(@NonNull View view) {
    // Casts the result, so the view must come from item_model_footer.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelFooterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemModelFooterBinding)bind(bindingComponent, view, R.layout.item_model_footer);
  }
}
