/*
 * Connects fragment_main_collect to its abstract binding. Eight view ids map to slots 1–8 of a
 * nine-slot array, slot 0 is the root LinearLayout, and there are no includes. The public
 * constructor lets mapBindings fill the array from the view tree, and the private one casts each
 * slot into a base field. The layout binds no expressions, so the dirty bits only record that a
 * rebind was asked for, and executeBindings just clears them.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMainCollectBindingImpl extends FragmentMainCollectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dxvs.android.R.id.statusView, 1);
    sViewsWithIds.put(com.dxvs.android.R.id.titleView, 2);
    sViewsWithIds.put(com.dxvs.android.R.id.xTabLayout, 3);
    sViewsWithIds.put(com.dxvs.android.R.id.fbTab, 4);
    sViewsWithIds.put(com.dxvs.android.R.id.bkTab, 5);
    sViewsWithIds.put(com.dxvs.android.R.id.searchIv, 6);
    sViewsWithIds.put(com.dxvs.android.R.id.setIv, 7);
    sViewsWithIds.put(com.dxvs.android.R.id.viewPager, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentMainCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the slot count: the root at 0 plus the eight ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentMainCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed local fields; for example searchIv comes from bindings[6], matching
    // R.id.searchIv's entry in the table.
    super(bindingComponent, root, 0
      , (com.app.alescore.widget.SafeTextView) bindings[5]
      , (com.app.alescore.widget.SafeTextView) bindings[4]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[7]
      , (android.view.View) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (androidx.viewpager.widget.ViewPager) bindings[8]
      , (com.angcyo.tablayout.DslTabLayout) bindings[3]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 stands for a full rebind and replaces the initial all-ones value.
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
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing to store; true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so no change can call for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
