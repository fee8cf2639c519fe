/*
 * Implements the date label binding. A setter stores the date, flags it dirty and requests a
 * rebind, and executeBindings turns the date into a full time string through MainActivity and
 * writes it to dateTv. Only dateTv is bound; matchCount is mapped but never written here. Bit 0x1
 * marks the date as changed and bit 0x2 marks everything invalid, and both lead to the same
 * rebind.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ItemModelDateLabelBindingImpl extends ItemModelDateLabelBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Only matchCount is looked up by id; dateTv, in slot 1, carries a binding expression and is
    // found through its view tag, which the constructor then clears.
    sViewsWithIds.put(R.id.matchCount, 2);
  }

  // every bit set: everything is dirty until the first executeBindings
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ItemModelDateLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemModelDateLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.app.alescore.widget.SafeTextView) bindings[1]
        , (com.app.alescore.widget.SafeTextView) bindings[2]
        );
    this.dateTv.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only the 0x2 invalidate-all bit, replacing the initial -1.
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
    // Variable id 4 is the date; a non-Long value fails the cast, and any other id is reported
    // back as not handled.
    if (4 == variableId) {
      setDate((Long) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDate(@Nullable Long Date) {
    this.mDate = Date;
    synchronized(this) {
      // OR keeps a pending 0x2, so a full invalidation is not lost.
      mDirtyFlags |= 0x1L;
    }
    // Listeners of property id 4 hear of the change before the rebind is scheduled.
    notifyPropertyChanged(4);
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
      // Copying and zeroing the flags inside the lock means a setDate that lands after this point
      // sets 0x1 again and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Long date = mDate;
    java.lang.String fullTimeString = null;

    if ((dirtyFlags & 0x3L) != 0) {

      if ((dirtyFlags & 0x3L) != 0) {

        // Both bits share the mask 0x3, e.g. 0x1 after setDate or 0x2 after invalidateAll;
        // safeUnbox turns a null date into 0 before formatting.
        fullTimeString = com.app.alescore.MainActivity.getFullTimeString(getRoot().getContext(), androidx.databinding.ViewDataBinding.safeUnbox(date));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, fullTimeString);
    }
  }
}
