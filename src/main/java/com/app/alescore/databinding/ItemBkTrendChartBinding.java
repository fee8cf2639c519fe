/*
 * Gives callers typed, non-null references to the thirteen views of the item_bk_trend_chart
 * layout, along with static ways to obtain them. Each inflate overload either fills in
 * DataBindingUtil's default component or passes the given one on to inflateInternal, which
 * inflates this layout and returns the matching binding. The bind overloads do the same for a view
 * that is already inflated. The fields are set once, in a constructor that the concrete subclass
 * calls with views found in the tree, so a binding never changes which views it points to.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.MatchResultView;
import com.dxvs.android.R;

public abstract class ItemBkTrendChartBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTv;

  @NonNull
  public final MatchResultView hdp;

  @NonNull
  public final TextView hdpPk;

  @NonNull
  public final ConstraintLayout itemMain;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final TextView leftTeam;

  @NonNull
  public final TextView loseTv;

  @NonNull
  public final ConstraintLayout numberLayout;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView rightTeam;

  @NonNull
  public final ConstraintLayout teamLayout;

  @NonNull
  public final TextView vs;

  @NonNull
  public final TextView winTv;

  /**
   * Stores each view as given. _localFieldCount tells the base class how many observable fields to
   * track; the subclass passes 0.
   */
  public ItemBkTrendChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateTv, MatchResultView hdp, TextView hdpPk, ConstraintLayout itemMain,
      TextView leagueName, TextView leftTeam, TextView loseTv, ConstraintLayout numberLayout,
      TextView numberTv, TextView rightTeam, ConstraintLayout teamLayout, TextView vs,
      TextView winTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTv = dateTv;
    this.hdp = hdp;
    this.hdpPk = hdpPk;
    this.itemMain = itemMain;
    this.leagueName = leagueName;
    this.leftTeam = leftTeam;
    this.loseTv = loseTv;
    this.numberLayout = numberLayout;
    this.numberTv = numberTv;
    this.rightTeam = rightTeam;
    this.teamLayout = teamLayout;
    this.vs = vs;
    this.winTv = winTv;
  }

  @NonNull
  public static ItemBkTrendChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component form with no parent, so the row is neither attached nor given
    // layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBkTrendChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lets the inflater build layout params from it; attachToRoot true also adds
    // the row to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBkTrendChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_bk_trend_chart with the given component, which may be null, and returns the
    // binding created for it as this type.
    return ViewDataBinding.<ItemBkTrendChartBinding>inflateInternal(inflater, R.layout.item_bk_trend_chart, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBkTrendChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and attachToRoot false.
    return ViewDataBinding.<ItemBkTrendChartBinding>inflateInternal(inflater, R.layout.item_bk_trend_chart, null, false, component);
  }

  public static ItemBkTrendChartBinding bind(@NonNull View view) {
    // Takes a view already inflated from this layout and supplies the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBkTrendChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by the item_bk_trend_chart layout id; the cast holds
    // because that layout maps to this type.
    return (ItemBkTrendChartBinding)bind(component, view, R.layout.item_bk_trend_chart);
  }
}
