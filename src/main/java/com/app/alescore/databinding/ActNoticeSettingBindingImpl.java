/*
 * Concrete binding for the notice settings screen. It maps the root hierarchy into a sixteen-slot
 * array, casts each slot into the matching base-class field and wires the included title bar as a
 * child binding. A 64-bit dirty mask, read and written under this object's monitor, drives
 * rebinding. invalidateAll and changes reported by the title binding set bits in the mask. The
 * binding stores no variables of its own, so executeBindings only clears the mask and forwards the
 * work to the title binding.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dxvs.android.R;

public class ActNoticeSettingBindingImpl extends ActNoticeSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sixteen slots: index 0 is the root, index 1 the included title layout, and indices 2 to 15
    // the views registered in the id table below.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // Declares the title layout as included under the root (slot 0) and stored in slot 1, so
    // mapBindings places a nested binding there instead of a plain view.
    sIncludes.setIncludes(0, 
            new String[] {"layout_common_title_view"},
            new int[] {1},
            new int[] {R.layout.layout_common_title_view});
    // Maps each view id to its slot in the bindings array; the constructor casts those slots to
    // the field types.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sysNotificationView, 2);
    sViewsWithIds.put(R.id.sysNotificationLabel, 3);
    sViewsWithIds.put(R.id.sysNotificationStatus, 4);
    sViewsWithIds.put(R.id.sysNotificationNextIv, 5);
    sViewsWithIds.put(R.id.sysNotificationHint, 6);
    sViewsWithIds.put(R.id.fbView, 7);
    sViewsWithIds.put(R.id.fbLabelTv, 8);
    sViewsWithIds.put(R.id.fbSet, 9);
    sViewsWithIds.put(R.id.bkView, 10);
    sViewsWithIds.put(R.id.bkLabelTv, 11);
    sViewsWithIds.put(R.id.bkSet, 12);
    sViewsWithIds.put(R.id.expertView, 13);
    sViewsWithIds.put(R.id.expertLabelTv, 14);
    sViewsWithIds.put(R.id.expertTrendsSwitch, 15);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActNoticeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root once, using the two static tables, and fills the sixteen-entry
    // array before the private constructor casts the entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActNoticeSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observed local fields, matching slot 0, the title binding handled in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (com.app.alescore.widget.SafeTextView) bindings[11]
        , (com.app.alescore.widget.SafeTextView) bindings[12]
        , (android.widget.LinearLayout) bindings[10]
        , (com.app.alescore.widget.SafeTextView) bindings[14]
        , (androidx.appcompat.widget.SwitchCompat) bindings[15]
        , (android.widget.LinearLayout) bindings[13]
        , (com.app.alescore.widget.SafeTextView) bindings[8]
        , (com.app.alescore.widget.SafeTextView) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (com.app.alescore.widget.SafeTextView) bindings[6]
        , (com.app.alescore.widget.SafeTextView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (com.app.alescore.widget.SafeTextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to locate the root, now that the view has been
    // captured.
    this.mboundView0.setTag(null);
    // Registers the title binding as a child, so it knows this binding contains it.
    setContainedBinding(this.titleLayout);
    // Stores this binding on the root view, so a later lookup of the binding from that view can
    // find it.
    setRootTag(root);
    // Marks everything dirty, so the first pass performs a full bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the catch-all flag in the mapping below. Assigning it replaces any pending
        // bits instead of adding to them.
        mDirtyFlags = 0x2L;
    }
    // The title binding is invalidated as well, because its views are refreshed through
    // executeBindingsOn below.
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending when any local bit is set, for example 0x2 after invalidateAll; otherwise the
        // answer comes from the title binding.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included title bar observes the same lifecycle as this binding.
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0, the title binding, is the only observed field; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleLayout((com.app.alescore.databinding.LayoutCommonTitleViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(LayoutCommonTitleViewBinding TitleLayout, int fieldId) {
    // 0 is the id for "all properties changed"
    if (fieldId == 0) {
      synchronized(this) {
          // Records the title change in bit 0x1 without clearing other bits. Returning true tells
          // the caller that a rebind is needed.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The whole mask is cleared before the title rebind, so changes that arrive during it set
      // fresh bits for the next pass.
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs the title binding's own pending work.
    executeBindingsOn(titleLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
