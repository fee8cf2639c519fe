/*
 * Holds typed references to the views of the item_explorer_model_with_header layout, including a
 * nested binding for an included model layout, and offers static ways to create it. The short
 * inflate and bind overloads add the default binding component and pass the call to the longer
 * ones, which inflate or bind that one layout resource. Callers then reach the header image, plan
 * texts and the nested binding through the public final fields.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemExplorerModelWithHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final ImageView modelIv;

  /**
   * A nested binding object, not a plain view, so the included layout's own views are reached
   * through its fields rather than here.
   */
  @NonNull
  public final ItemExplorerModelBinding modelLayout;

  @NonNull
  public final SafeTextView modelPlan;

  @NonNull
  public final SafeTextView modelPlanDesc;

  /**
   * The super call records the root view and how many observed local fields the concrete class
   * tracks; the view arguments are then stored once and never reassigned.
   */
  public ItemExplorerModelWithHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView headerBg, ImageView modelIv, ItemExplorerModelBinding modelLayout,
      SafeTextView modelPlan, SafeTextView modelPlanDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.headerBg = headerBg;
    this.modelIv = modelIv;
    this.modelLayout = modelLayout;
    this.modelPlan = modelPlan;
    this.modelPlanDesc = modelPlanDesc;
  }

  @NonNull
  public static ItemExplorerModelWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so inflation behaves the same as the component-taking
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExplorerModelWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemExplorerModelWithHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExplorerModelWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it; with attachToRoot true
    // the new view is also added to root.
    return ViewDataBinding.<ItemExplorerModelWithHeaderBinding>inflateInternal(inflater, R.layout.item_explorer_model_with_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemExplorerModelWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater has no parent from which to take layout parameters for the
    // top view.
    return ViewDataBinding.<ItemExplorerModelWithHeaderBinding>inflateInternal(inflater, R.layout.item_explorer_model_with_header, null, false, component);
  }

  @Deprecated
  public static ItemExplorerModelWithHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view; the cast holds only when the view came from this same
    // layout.
    return (ItemExplorerModelWithHeaderBinding)bind(component, view, R.layout.item_explorer_model_with_header);
  }
}
