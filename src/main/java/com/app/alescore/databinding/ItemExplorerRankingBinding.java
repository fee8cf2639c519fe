/*
 * Holds typed references to the views of the item_explorer_ranking layout, plus one bindable
 * boolean, collected, that drives how the collect text view looks. The short inflate and bind
 * overloads add the default binding component and call the component-taking overloads, which
 * inflate or bind that one layout resource. A caller sets the flag through setCollected, which the
 * concrete class implements, and reads it back through getCollected.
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

import com.app.alescore.widget.AnimCircleLogoView;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemExplorerRankingBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * This view is the one restyled by the collected flag; the other views are exposed as plain
   * references.
   */
  @NonNull
  public final SafeTextView collect;

  @NonNull
  public final SafeTextView desc;

  @NonNull
  public final ImageView levelIv;

  @NonNull
  public final SafeTextView levelTv;

  @NonNull
  public final AnimCircleLogoView logo;

  @NonNull
  public final SafeTextView newPlan;

  @NonNull
  public final ImageView newPlanIv;

  @NonNull
  public final SafeTextView userName;

  @NonNull
  public final SafeTextView winType;

  @NonNull
  public final SafeTextView winningStreakTag;

  /**
   * Backing value for the bindable property; it is false until setCollected is called.
   */
  @Bindable
  protected boolean mCollected;

  /**
   * Each view is stored once here; the local field count passed up is the number of observed
   * fields the concrete class tracks.
   */
  public ItemExplorerRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, SafeTextView collect, SafeTextView desc, ImageView levelIv,
      SafeTextView levelTv, AnimCircleLogoView logo, SafeTextView newPlan, ImageView newPlanIv,
      SafeTextView userName, SafeTextView winType, SafeTextView winningStreakTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.collect = collect;
    this.desc = desc;
    this.levelIv = levelIv;
    this.levelTv = levelTv;
    this.logo = logo;
    this.newPlan = newPlan;
    this.newPlanIv = newPlanIv;
    this.userName = userName;
    this.winType = winType;
    this.winningStreakTag = winningStreakTag;
  }

  /**
   * Implemented by the concrete class, which stores the value, marks the binding dirty and
   * schedules a rebind.
   */
  public abstract void setCollected(boolean collected);

  public boolean getCollected() {
    // Returns the last stored value without triggering any binding work.
    return mCollected;
  }

  @NonNull
  public static ItemExplorerRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component, then uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExplorerRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemExplorerRankingBinding bind(@NonNull View view) {
    // Wraps an existing view; it must have been inflated from item_explorer_ranking for the cast
    // to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExplorerRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_explorer_ranking and creates the matching binding, attaching
    // the view to root when attachToRoot is true.
    return ViewDataBinding.<ItemExplorerRankingBinding>inflateInternal(inflater, R.layout.item_explorer_ranking, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExplorerRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root view still needs to be added to a container.
    return ViewDataBinding.<ItemExplorerRankingBinding>inflateInternal(inflater, R.layout.item_explorer_ranking, null, false, component);
  }

  @Deprecated
  public static ItemExplorerRankingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemExplorerRankingBinding)bind(component, view, R.layout.item_explorer_ranking);
  }
}
