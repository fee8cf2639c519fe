/*
 * Concrete binding for act_plan_edit that captures nine views: slot 0 is the root and slots 1 to 8
 * come from the id table. It passes them to the base constructor. It holds no variables and
 * observes no fields, so its dirty mask only records that a bind was requested, and
 * executeBindings just clears it. Every method that touches the mask synchronizes on this object.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ActPlanEditBindingImpl extends ActPlanEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // With no included layouts, each slot is either the root or a view from the id table.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statusView, 1);
    sViewsWithIds.put(R.id.titleView, 2);
    sViewsWithIds.put(R.id.backIv, 3);
    sViewsWithIds.put(R.id.actionLayout, 4);
    sViewsWithIds.put(R.id.actionIv, 5);
    sViewsWithIds.put(R.id.actionTv, 6);
    sViewsWithIds.put(R.id.xTabLayout, 7);
    sViewsWithIds.put(R.id.viewPager, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActPlanEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root plus the eight ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActPlanEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed local fields, which matches onFieldChange reporting no change.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (com.app.alescore.widget.SafeTextView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[8]
        , (com.angcyo.tablayout.DslTabLayout) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag in the mapping. Setting it keeps hasPendingBindings true until
        // the next executeBindings.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the mask is the whole bind, since nothing here writes to the views.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
