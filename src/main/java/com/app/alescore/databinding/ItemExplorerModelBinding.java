/*
 * Exposes the views of the explorer-model card item as final fields and provides inflate and bind
 * entry points for the item_explorer_model layout. The overloads that take no component use
 * DataBindingUtil's default component and forward to the deprecated overloads that call the
 * library. The library returns the concrete subclass, which fills these fields from the inflated
 * tree.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemExplorerModelBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final SafeTextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SafeTextView matchCount;

  @NonNull
  public final SafeTextView name;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final SafeTextView resultLabel;

  @NonNull
  public final SafeTextView resultTv;

  /**
   * winRateBg is typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View winRateBg;

  @NonNull
  public final SafeTextView winRateLabel;

  @NonNull
  public final SafeTextView winRateTv;

  @NonNull
  public final SafeTextView winningStreakTag;

  /**
   * Parameters are assigned by position, in name-sorted order; the subclass's casts must follow
   * this order or views land in the wrong fields.
   */
  public ItemExplorerModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, SafeTextView desc, ImageView icon, SafeTextView matchCount,
      SafeTextView name, ImageView nextIv, SafeTextView resultLabel, SafeTextView resultTv,
      View winRateBg, SafeTextView winRateLabel, SafeTextView winRateTv,
      SafeTextView winningStreakTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.desc = desc;
    this.icon = icon;
    this.matchCount = matchCount;
    this.name = name;
    this.nextIv = nextIv;
    this.resultLabel = resultLabel;
    this.resultTv = resultTv;
    this.winRateBg = winRateBg;
    this.winRateLabel = winRateLabel;
    this.winRateTv = winRateTv;
    this.winningStreakTag = winningStreakTag;
  }

  @NonNull
  public static ItemExplorerModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExplorerModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends up passing a null parent and false, so the item is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemExplorerModelBinding bind(@NonNull View view) {
    // Uses the default component, which may be null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExplorerModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding class to create.
    return ViewDataBinding.<ItemExplorerModelBinding>inflateInternal(inflater, R.layout.item_explorer_model, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExplorerModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExplorerModelBinding>inflateInternal(inflater, R.layout.item_explorer_model, null, false, component);
  }

  @Deprecated
  public static ItemExplorerModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_explorer_model.
    return (ItemExplorerModelBinding)bind(component, view, R.layout.item_explorer_model);
  }
}
