/*
 * Maps the eight ids of fragment_main_data onto slots 1–8 of a nine-slot array, with slot 0
 * holding the root LinearLayout and no included layouts. mapBindings fills the array in the public
 * constructor. The private constructor casts the slots into the base fields, then clears the
 * root's tag and requests the first rebind. With no bound expressions, the dirty bits only mark
 * that a rebind is pending, and executeBindings resets them.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMainDataBindingImpl extends FragmentMainDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dxvs.android.R.id.statusView, 1);
    sViewsWithIds.put(com.dxvs.android.R.id.titleView, 2);
    sViewsWithIds.put(com.dxvs.android.R.id.backIv, 3);
    sViewsWithIds.put(com.dxvs.android.R.id.searchIv, 4);
    sViewsWithIds.put(com.dxvs.android.R.id.xTabLayout, 5);
    sViewsWithIds.put(com.dxvs.android.R.id.fbTab, 6);
    sViewsWithIds.put(com.dxvs.android.R.id.bkTab, 7);
    sViewsWithIds.put(com.dxvs.android.R.id.viewPager, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentMainDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentMainDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed local fields; backIv, the first argument, is bindings[3] because R.id.backIv
    // maps to 3.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[3]
      , (com.app.alescore.widget.SafeTextView) bindings[7]
      , (com.app.alescore.widget.SafeTextView) bindings[6]
      , (android.widget.ImageView) bindings[4]
      , (android.view.View) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (androidx.viewpager.widget.ViewPager) bindings[8]
      , (com.angcyo.tablayout.DslTabLayout) bindings[5]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit, 0x1, marks the whole layout as needing a rebind.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change can call for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to apply, so clearing the bits is the entire bind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
