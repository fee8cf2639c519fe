/*
 * Exposes the ten views of the item_barman_home_bar row as public final fields, and offers static
 * factories that inflate that layout or bind an existing tree of it. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.item_barman_home_bar, and every bind overload
 * ends in the library bind with that id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The row mixes text, image, a SafeTextView counter and a
 * nested RecyclerView, all supplied by a subclass constructor in the order declared here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemBarmanHomeBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView barContent;

  @NonNull
  public final TextView barLive;

  @NonNull
  public final ImageView barLiveIv;

  @NonNull
  public final TextView barNewMsg;

  @NonNull
  public final TextView barTime;

  @NonNull
  public final TextView barTitle;

  /**
   * Typed as SafeTextView rather than TextView, so callers can use that class's own methods
   * without a cast.
   */
  @NonNull
  public final SafeTextView count;

  @NonNull
  public final ConstraintLayout itemMain;

  @NonNull
  public final ImageView nextIv;

  /**
   * A list nested inside the row; nothing here sets its adapter or layout manager, so the code
   * that fills the row must do so.
   */
  @NonNull
  public final RecyclerView subRecyclerView;

  /**
   * Parameters are in alphabetical order by field name, and a subclass must pass its views in
   * exactly this order, because the same types repeat.
   */
  public ItemBarmanHomeBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView barContent, TextView barLive, ImageView barLiveIv, TextView barNewMsg,
      TextView barTime, TextView barTitle, SafeTextView count, ConstraintLayout itemMain,
      ImageView nextIv, RecyclerView subRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barContent = barContent;
    this.barLive = barLive;
    this.barLiveIv = barLiveIv;
    this.barNewMsg = barNewMsg;
    this.barTime = barTime;
    this.barTitle = barTitle;
    this.count = count;
    this.itemMain = itemMain;
    this.nextIv = nextIv;
    this.subRecyclerView = subRecyclerView;
  }

  @NonNull
  public static ItemBarmanHomeBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and attachToRoot
    // false, returning a detached row.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBarmanHomeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBarmanHomeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given with attachToRoot false, the root's layout params come from that
    // parent but the row is not added to it.
    return ViewDataBinding.<ItemBarmanHomeBarBinding>inflateInternal(inflater, R.layout.item_barman_home_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBarmanHomeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBarmanHomeBarBinding>inflateInternal(inflater, R.layout.item_barman_home_bar, null, false, component);
  }

  public static ItemBarmanHomeBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBarmanHomeBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result; view should be the root of an item_barman_home_bar tree.
    return (ItemBarmanHomeBarBinding)bind(component, view, R.layout.item_barman_home_bar);
  }
}
