/*
 * Declares the typed view holder for the item_my_package layout. It exposes eleven views as final
 * fields plus two bound values, an enable flag and an int type. Its static factories inflate
 * item_my_package or wrap an existing view, and cast the result to this type. The two values
 * change only through the abstract setEnable and setType, whose implementations store the value
 * and schedule a rebind. The getters just read the stored fields.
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

public abstract class ItemMyPackageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final SafeTextView count;

  @NonNull
  public final SafeTextView countHint;

  @NonNull
  public final SafeTextView desc;

  @NonNull
  public final SafeTextView label;

  @NonNull
  public final SafeTextView leave;

  @NonNull
  public final SafeTextView leaveHint;

  @NonNull
  public final SafeTextView packageHint;

  @NonNull
  public final SafeTextView packageType;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final SafeTextView useNow;

  /**
   * Defaults to false until setEnable runs, so the first bind takes the false branch in the
   * subclass.
   */
  @Bindable
  protected boolean mEnable;

  /**
   * Defaults to 0. Only 1 takes a different branch in the subclass, so 0 and every other value
   * render alike.
   */
  @Bindable
  protected int mType;

  /**
   * Views are listed by field name, not by layout position, so a subclass must pass them in
   * exactly this order or fields point at the wrong views.
   */
  public ItemMyPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, SafeTextView count, SafeTextView countHint, SafeTextView desc,
      SafeTextView label, SafeTextView leave, SafeTextView leaveHint, SafeTextView packageHint,
      SafeTextView packageType, ImageView selectedIv, SafeTextView useNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.count = count;
    this.countHint = countHint;
    this.desc = desc;
    this.label = label;
    this.leave = leave;
    this.leaveHint = leaveHint;
    this.packageHint = packageHint;
    this.packageType = packageType;
    this.selectedIv = selectedIv;
    this.useNow = useNow;
  }

  public abstract void setEnable(boolean enable);

  public abstract void setType(int type);

  public boolean getEnable() {
    return mEnable;
  }

  public int getType() {
    return mType;
  }

  @NonNull
  public static ItemMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_my_package through the binding machinery, so the returned object is the
    // subclass bound to the new views.
    return ViewDataBinding.<ItemMyPackageBinding>inflateInternal(inflater, R.layout.item_my_package, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyPackageBinding>inflateInternal(inflater, R.layout.item_my_package, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  public static ItemMyPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyPackageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyPackageBinding)bind(component, view, R.layout.item_my_package);
  }
}
