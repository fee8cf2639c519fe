/*
 * Exposes the four views of the item_calculator_match_option_score layout as non-null final fields
 * and offers static inflate and bind entry points. The public overloads supply DataBindingUtil's
 * default component and forward to the deprecated ones. Those take the component explicitly and
 * call into the base class with this layout's id, and the concrete subclass supplies the views to
 * the constructor.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dxvs.android.R;

public abstract class ItemCalculatorMatchOptionScoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView scoreRecycler;

  @NonNull
  public final TextView singleTv;

  /**
   * Fields are assigned exactly once, from the views the subclass collected; the annotations
   * require that none be null.
   */
  public ItemCalculatorMatchOptionScoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clearIv, TextView nameTv, RecyclerView scoreRecycler,
      TextView singleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIv = clearIv;
    this.nameTv = nameTv;
    this.scoreRecycler = scoreRecycler;
    this.singleTv = singleTv;
  }

  @NonNull
  public static ItemCalculatorMatchOptionScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned row is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalculatorMatchOptionScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorMatchOptionScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the next overload, both keyed by this layout's id.
    return ViewDataBinding.<ItemCalculatorMatchOptionScoreBinding>inflateInternal(inflater, R.layout.item_calculator_match_option_score, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCalculatorMatchOptionScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalculatorMatchOptionScoreBinding>inflateInternal(inflater, R.layout.item_calculator_match_option_score, null, false, component);
  }

  public static ItemCalculatorMatchOptionScoreBinding bind(@NonNull View view) {
    // Binds an existing view from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalculatorMatchOptionScoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid because the layout id passed resolves to this binding type.
    return (ItemCalculatorMatchOptionScoreBinding)bind(component, view, R.layout.item_calculator_match_option_score);
  }
}
