/*
 * Declares eight view references for the item_bar_edit_match layout, plus the static factories
 * that build a binding for it. The constructor fills each final field once from views the subclass
 * resolves, so callers reach those views without looking them up by id. The plain inflate and bind
 * overloads supply DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads pass R.layout.item_bar_edit_match to the base class helpers.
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

public abstract class ItemBarEditMatchBinding extends ViewDataBinding {
  @NonNull
  public final TextView awayName;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final ConstraintLayout itemMain;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView vs;

  /**
   * _localFieldCount is the number of observed fields the base class tracks, and
   * ItemBarEditMatchBindingImpl passes 0. The view parameters come in field-name order, and six of
   * them are TextViews. A swapped argument would still compile but would put the wrong view in a
   * field.
   */
  public ItemBarEditMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView awayName, ImageView deleteIv, TextView homeName, ConstraintLayout itemMain,
      TextView leagueName, TextView resultTv, TextView timeTv, TextView vs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayName = awayName;
    this.deleteIv = deleteIv;
    this.homeName = homeName;
    this.itemMain = itemMain;
    this.leagueName = leagueName;
    this.resultTv = resultTv;
    this.timeTv = timeTv;
    this.vs = vs;
  }

  @NonNull
  public static ItemBarEditMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBarEditMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBarEditMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBarEditMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBarEditMatchBinding>inflateInternal(inflater, R.layout.item_bar_edit_match, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBarEditMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached and the XML root's
    // layout params are not applied.
    return ViewDataBinding.<ItemBarEditMatchBinding>inflateInternal(inflater, R.layout.item_bar_edit_match, null, false, component);
  }

  @Deprecated
  public static ItemBarEditMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this view against item_bar_edit_match, and the
    // resulting ViewDataBinding is cast to this type.
    return (ItemBarEditMatchBinding)bind(component, view, R.layout.item_bar_edit_match);
  }
}
