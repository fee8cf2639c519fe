/*
 * Declares the model info item binding, which holds twenty views of the item_model_info layout and
 * an int model type whose setter is left to the implementation. The views range from the header
 * image and plan text to the win-rate, result, tag and purchase views. The inflate overloads build
 * that layout with or without a parent and use the default binding component when none is passed.
 * The bind overloads wrap a view already inflated from it. Each view is a public final field, set
 * once in the constructor.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.app.alescore.widget.TagLayout;
import com.dxvs.android.R;

public abstract class ItemModelInfoBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView buyCount;

  @NonNull
  public final SafeTextView buyDesc;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SafeTextView day7;

  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final SafeTextView historyMax;

  @NonNull
  public final SafeTextView leagueLabel;

  @NonNull
  public final ImageView modelIv;

  @NonNull
  public final SafeTextView modelPlan;

  @NonNull
  public final SafeTextView modelPlanDesc;

  @NonNull
  public final SafeTextView resultLabel;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final SafeTextView resultTv;

  @NonNull
  public final TagLayout tagLayout;

  @NonNull
  public final LinearLayout tags;

  @NonNull
  public final View winRateBg;

  @NonNull
  public final SafeTextView winRateLabel;

  @NonNull
  public final LinearLayout winRateLayout;

  @NonNull
  public final SafeTextView winRateTv;

  @NonNull
  public final SafeTextView winningStreakTag;

  /**
   * Model type read on rebind; as a primitive int it is 0 until set.
   */
  @Bindable
  protected int mModelType;

  /**
   * Views arrive sorted by field name, and the implementation's casts must follow this order, not
   * slot order.
   */
  public ItemModelInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView buyCount, SafeTextView buyDesc, CardView cardView, SafeTextView day7,
      ImageView headerBg, SafeTextView historyMax, SafeTextView leagueLabel, ImageView modelIv,
      SafeTextView modelPlan, SafeTextView modelPlanDesc, SafeTextView resultLabel,
      LinearLayout resultLayout, SafeTextView resultTv, TagLayout tagLayout, LinearLayout tags,
      View winRateBg, SafeTextView winRateLabel, LinearLayout winRateLayout, SafeTextView winRateTv,
      SafeTextView winningStreakTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyCount = buyCount;
    this.buyDesc = buyDesc;
    this.cardView = cardView;
    this.day7 = day7;
    this.headerBg = headerBg;
    this.historyMax = historyMax;
    this.leagueLabel = leagueLabel;
    this.modelIv = modelIv;
    this.modelPlan = modelPlan;
    this.modelPlanDesc = modelPlanDesc;
    this.resultLabel = resultLabel;
    this.resultLayout = resultLayout;
    this.resultTv = resultTv;
    this.tagLayout = tagLayout;
    this.tags = tags;
    this.winRateBg = winRateBg;
    this.winRateLabel = winRateLabel;
    this.winRateLayout = winRateLayout;
    this.winRateTv = winRateTv;
    this.winningStreakTag = winningStreakTag;
  }

  /**
   * The implementation stores the value, sets a dirty bit and schedules a rebind.
   */
  public abstract void setModelType(int modelType);

  public int getModelType() {
    return mModelType;
  }

  @NonNull
  public static ItemModelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards the parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemModelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The Object component is passed through as is, with a null parent.
    return ViewDataBinding.<ItemModelInfoBinding>inflateInternal(inflater, R.layout.item_model_info, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ItemModelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemModelInfoBinding>inflateInternal(inflater, R.layout.item_model_info, root, attachToRoot, bindingComponent);
  }

  public static ItemModelInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast requires a view inflated from item_model_info.
    return (ItemModelInfoBinding)bind(bindingComponent, view, R.layout.item_model_info);
  }
}
