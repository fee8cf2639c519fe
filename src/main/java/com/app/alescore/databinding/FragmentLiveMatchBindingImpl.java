/*
 * Fills the abstract fragment_live_match binding from the view tree. mapBindings sorts the views
 * into a 13-slot array using the id table and one include entry, and the private constructor casts
 * the slots into the base fields. Dirty bits in a long, read and written under synchronized(this),
 * mark pending work. The included safe-hint binding is the only observed field handled in
 * onFieldChange, and invalidation and pending checks also reach into it.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FragmentLiveMatchBindingImpl extends FragmentLiveMatchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots: 0 is the root LinearLayout, 1 the FrameLayout holding the include, 2 the included
    // binding, and 3–12 the id-mapped views.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, 
            new String[] {"layout_safe_hint_view"},
            new int[] {2},
            new int[] {com.dxvs.android.R.layout.layout_safe_hint_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statusView, 3);
    sViewsWithIds.put(R.id.titleView, 4);
    sViewsWithIds.put(R.id.xTabLayout, 5);
    // Example: fbTab maps to slot 6, so bindings[6] becomes the base's fbTab, while bkTab, the
    // first constructor argument, comes from slot 7.
    sViewsWithIds.put(R.id.fbTab, 6);
    sViewsWithIds.put(R.id.bkTab, 7);
    sViewsWithIds.put(R.id.setIv, 8);
    sViewsWithIds.put(R.id.filterIv, 9);
    sViewsWithIds.put(R.id.filterCount, 10);
    sViewsWithIds.put(R.id.viewPager, 11);
    sViewsWithIds.put(R.id.recyclerRightAd, 12);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;

  public FragmentLiveMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentLiveMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed local field, which onFieldChange below handles as id 0 for
    // safeHint.
    super(bindingComponent, root, 1
      , (com.app.alescore.widget.SafeTextView) bindings[7]
      , (com.app.alescore.widget.SafeTextView) bindings[6]
      , (com.app.alescore.widget.SafeTextView) bindings[10]
      , (android.widget.ImageView) bindings[9]
      , (androidx.recyclerview.widget.RecyclerView) bindings[12]
      , (com.app.alescore.databinding.LayoutSafeHintViewBinding) bindings[2]
      , (android.widget.ImageView) bindings[8]
      , (android.view.View) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (androidx.viewpager.widget.ViewPager) bindings[11]
      , (com.angcyo.tablayout.DslTabLayout) bindings[5]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.safeHint);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing the all-ones start value with the catch-all bit 0x2.
        mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated too, so its views are rebound along with this one.
    safeHint.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked outside this lock; a pending bind in the include alone still makes the result true.
    if (safeHint.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // No variables are declared, so nothing is stored and every id gets true.
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    safeHint.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSafeHint((com.app.alescore.databinding.LayoutSafeHintViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSafeHint(com.app.alescore.databinding.LayoutSafeHintViewBinding SafeHint, int fieldId) {
    // Field id 0 means the whole include changed; bit 0x1 is set, and returning true lets the base
    // schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Besides clearing the bits, the only work is running the include's pending bindings.
    executeBindingsOn(safeHint);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): safeHint
      flag 1 (0x2L): null
    flag mapping end*/
}
