/*
 * Exposes the twelve child views of the item_bar_mode_match row as public final fields, and
 * provides static inflate and bind factories for that layout. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.item_bar_mode_match. The bind overloads reach the
 * library bind with the same id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Unlike the other match rows, no field refers to the root
 * view itself; the subclass keeps that reference privately.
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

import com.dxvs.android.R;

public abstract class ItemBarModeMatchBinding extends ViewDataBinding {
  @NonNull
  public final TextView barmanNumber;

  @NonNull
  public final TextView barmanNumberDesc;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final ImageView liveIv;

  @NonNull
  public final TextView lotteryNumber;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  /**
   * Here vs is an ImageView, whereas the item_bar_match row types its vs as a TextView, so code
   * shared between the two rows cannot treat them alike.
   */
  @NonNull
  public final ImageView vs;

  /**
   * The root view is not among these parameters, so a subclass that needs the root must hold its
   * own reference.
   */
  public ItemBarModeMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView barmanNumber, TextView barmanNumberDesc, CardView cardView, TextView leagueName,
      TextView leftName, ImageView liveIv, TextView lotteryNumber, ImageView nextIv,
      TextView rightName, TextView status, TextView time, ImageView vs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barmanNumber = barmanNumber;
    this.barmanNumberDesc = barmanNumberDesc;
    this.cardView = cardView;
    this.leagueName = leagueName;
    this.leftName = leftName;
    this.liveIv = liveIv;
    this.lotteryNumber = lotteryNumber;
    this.nextIv = nextIv;
    this.rightName = rightName;
    this.status = status;
    this.time = time;
    this.vs = vs;
  }

  @NonNull
  public static ItemBarModeMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBarModeMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBarModeMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Supplying the parent with attachToRoot false resolves the root's layout params against it
    // without adding the row.
    return ViewDataBinding.<ItemBarModeMatchBinding>inflateInternal(inflater, R.layout.item_bar_mode_match, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBarModeMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBarModeMatchBinding>inflateInternal(inflater, R.layout.item_bar_mode_match, null, false, component);
  }

  public static ItemBarModeMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBarModeMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library result; view must belong to an item_bar_mode_match tree for the cast to
    // succeed.
    return (ItemBarModeMatchBinding)bind(component, view, R.layout.item_bar_mode_match);
  }
}
