/*
 * Implements the model info binding. Twenty child views plus the root go into a 21-slot array, and
 * only the model icon and plan name are bound, both derived from the int model type through UI
 * helpers. setModelType stores the value, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes both bits and, if either is set, looks up the
 * type's name and icon resource and writes them to modelIv and modelPlan.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ItemModelInfoBindingImpl extends ItemModelInfoBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 and 2 are absent because modelIv and modelPlan carry binding expressions and are
    // found through their view tags, which the constructor clears.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.headerBg, 3);
    sViewsWithIds.put(R.id.modelPlanDesc, 4);
    sViewsWithIds.put(R.id.cardView, 5);
    sViewsWithIds.put(R.id.historyMax, 6);
    sViewsWithIds.put(R.id.day7, 7);
    sViewsWithIds.put(R.id.winRateBg, 8);
    sViewsWithIds.put(R.id.resultLayout, 9);
    sViewsWithIds.put(R.id.resultLabel, 10);
    sViewsWithIds.put(R.id.resultTv, 11);
    sViewsWithIds.put(R.id.winningStreakTag, 12);
    sViewsWithIds.put(R.id.winRateLayout, 13);
    sViewsWithIds.put(R.id.winRateLabel, 14);
    sViewsWithIds.put(R.id.winRateTv, 15);
    sViewsWithIds.put(R.id.tags, 16);
    sViewsWithIds.put(R.id.leagueLabel, 17);
    sViewsWithIds.put(R.id.tagLayout, 18);
    sViewsWithIds.put(R.id.buyCount, 19);
    sViewsWithIds.put(R.id.buyDesc, 20);
  }

  // every bit set: everything is dirty until the first executeBindings
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ItemModelInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 21 slots hold the root at 0, the two bound views at 1 and 2, and ids 3 to 20 from the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ItemModelInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Casts follow the parent's parameter order, not slot order; e.g. buyCount comes first but
    // sits in slot 19.
    super(bindingComponent, root, 0
        , (com.app.alescore.widget.SafeTextView) bindings[19]
        , (com.app.alescore.widget.SafeTextView) bindings[20]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (com.app.alescore.widget.SafeTextView) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (com.app.alescore.widget.SafeTextView) bindings[6]
        , (com.app.alescore.widget.SafeTextView) bindings[17]
        , (android.widget.ImageView) bindings[1]
        , (com.app.alescore.widget.SafeTextView) bindings[2]
        , (com.app.alescore.widget.SafeTextView) bindings[4]
        , (com.app.alescore.widget.SafeTextView) bindings[10]
        , (android.widget.LinearLayout) bindings[9]
        , (com.app.alescore.widget.SafeTextView) bindings[11]
        , (com.app.alescore.widget.TagLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[16]
        , (android.view.View) bindings[8]
        , (com.app.alescore.widget.SafeTextView) bindings[14]
        , (android.widget.LinearLayout) bindings[13]
        , (com.app.alescore.widget.SafeTextView) bindings[15]
        , (com.app.alescore.widget.SafeTextView) bindings[12]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the tags used during mapping on the two bound views, as was done for the root.
    this.modelIv.setTag(null);
    this.modelPlan.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the invalidate-all bit is set, replacing the initial -1.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (8 == variableId) {
      // Variable id 8 is the model type; the cast and unboxing need a non-null Integer, otherwise
      // a ClassCastException or NullPointerException is thrown.
      setModelType((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModelType(int ModelType) {
    this.mModelType = ModelType;
    synchronized(this) {
      // OR leaves a pending 0x2 in place.
      mDirtyFlags |= 0x1L;
    }
    // Listeners of property id 8 hear of the change before the rebind is scheduled.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the lock lets a concurrent setModelType re-mark 0x1
      // for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int modelType = mModelType;
    java.lang.String modelTypeName = null;
    int modelIcon = 0;

    if ((dirtyFlags & 0x3L) != 0) {

      // Mask 0x3 fires for either bit, e.g. 0x1 after setModelType or 0x2 after invalidateAll, so
      // both paths recompute the name and icon together.
      if ((dirtyFlags & 0x3L) != 0) {

        modelTypeName = com.app.alescore.util.UI.getModelTypeName(getRoot().getContext(), modelType);
        modelIcon = com.app.alescore.util.UI.getModelIconRes(modelType);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // modelIcon keeps its initial 0 only when no bit is set, and then this block is skipped, so
      // setImageResource never receives that 0.
      this.modelIv.setImageResource(modelIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelPlan, modelTypeName);
    }
  }
}
