/*
 * Exposes the views of the item_bar_match row layout as public final fields, and offers static
 * factories that either inflate that layout or attach to an existing tree of it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.item_bar_match. Each bind
 * overload ends in the library bind with the same layout id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The views themselves come from a subclass constructor,
 * which must supply them in the parameter order declared here.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ItemBarMatchBinding extends ViewDataBinding {
  @NonNull
  public final TextView awayName;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final ConstraintLayout itemMain;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final ImageView point;

  @NonNull
  public final TextView time;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView vs;

  /**
   * Each field is assigned once and is final, so a binding always refers to the views of the
   * single tree it was created for.
   */
  public ItemBarMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView awayName, View bottomLine, TextView homeName, ConstraintLayout itemMain,
      TextView leagueName, ImageView point, TextView time, View topLine, TextView vs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayName = awayName;
    this.bottomLine = bottomLine;
    this.homeName = homeName;
    this.itemMain = itemMain;
    this.leagueName = leagueName;
    this.point = point;
    this.time = time;
    this.topLine = topLine;
    this.vs = vs;
  }

  @NonNull
  public static ItemBarMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and attachToRoot
    // false, so the row is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBarMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the list as root with attachToRoot false lets the root's layout params be resolved
    // against that parent without adding the row to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBarMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBarMatchBinding>inflateInternal(inflater, R.layout.item_bar_match, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBarMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBarMatchBinding>inflateInternal(inflater, R.layout.item_bar_match, null, false, component);
  }

  public static ItemBarMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBarMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result to this type; view should be the root of an item_bar_match tree.
    return (ItemBarMatchBinding)bind(component, view, R.layout.item_bar_match);
  }
}
