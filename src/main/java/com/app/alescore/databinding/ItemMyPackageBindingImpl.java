/*
 * Drives the package item's look from two inputs: enable picks the text colours and the badge
 * background, and type picks the hint and badge text. Each setter ORs its own bit into mDirtyFlags
 * (0x1 for enable, 0x2 for type) and requests a rebind, while invalidateAll sets 0x4.
 * executeBindings snapshots and clears the bits, then recomputes only the groups whose mask hits:
 * 0x5 for the enable group and 0x6 for the type group. A type change alone therefore leaves the
 * colours untouched. All values are computed first and written to the views afterwards, each group
 * behind the same mask.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ItemMyPackageBindingImpl extends ItemMyPackageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 11 are found by id. Slots 1 to 4 (packageType, label, leave, packageHint)
        // carry bound attributes and are found through tags, and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.count, 6);
        sViewsWithIds.put(R.id.desc, 7);
        sViewsWithIds.put(R.id.countHint, 8);
        sViewsWithIds.put(R.id.leaveHint, 9);
        sViewsWithIds.put(R.id.useNow, 10);
        sViewsWithIds.put(R.id.selectedIv, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMyPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus eleven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemMyPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            );
        // Clears the mapping tags on the four bound views and the root now that they are held in
        // fields.
        this.label.setTag(null);
        this.leave.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.packageHint.setTag(null);
        this.packageType.setTag(null);
        setRootTag(root);
        // Queues a full first pass, so the views show enable false and type 0 until the caller
        // sets real values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with the full-refresh bit, which both masks 0x5 and 0x6
                // include.
                mDirtyFlags = 0x4L;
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
        if (5 == variableId) {
            // These casts unbox, so passing null or a value of the wrong type throws rather than
            // returning false.
            setEnable((boolean) variable);
        }
        else if (10 == variableId) {
            setType((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnable(boolean Enable) {
        this.mEnable = Enable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Ids 5 and 10 match the ones setVariable dispatches on.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setType(int Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enable = mEnable;
        int type = mType;
        android.graphics.drawable.Drawable packageTypeBackground = null;
        java.lang.String labelTextColor = null;
        java.lang.String leaveTextColor = null;
        java.lang.String packageHintText = null;
        java.lang.String packageTypeText = null;
        boolean isTypeOne = false;

        // Example: setEnable(false) leaves dirtyFlags at 0x1, which hits 0x5. The badge then gets
        // the shape_tl_br_8_bg_999999 drawable and both label and leave get #999999. With true,
        // label gets #ff9c00 and leave gets #fe3844.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(enable) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }

                // The drawable is loaded with the badge view's own context, so it resolves against
                // that view's theme.
                packageTypeBackground = AppCompatResources.getDrawable(this.packageType.getContext(), enable ? R.drawable.shape_tl_br_8_bg_fe3844 : R.drawable.shape_tl_br_8_bg_999999);
                labelTextColor = enable ? "#ff9c00" : "#999999";
                leaveTextColor = enable ? "#fe3844" : "#999999";
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // read type == 1
                isTypeOne = type == 1;
            if((dirtyFlags & 0x6L) != 0) {
                if(isTypeOne) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }


                packageHintText = ((isTypeOne) ? (this.packageHint.getResources().getString(R.string.fb_bk_package_hint)) : (this.packageHint.getResources().getString(R.string.r14_hint)));
                packageTypeText = ((isTypeOne) ? (this.packageType.getResources().getString(R.string.fb_bk_package)) : (this.packageType.getResources().getString(R.string.r14_package)));
        }
        // The writes repeat the masks. After setEnable alone (bits 0x1), only the colours and
        // badge background are rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

                // bindTextColor receives the colour as a string, not as a resolved int.
                com.app.alescore.util.BindingUtils.bindTextColor(this.label, labelTextColor);
                com.app.alescore.util.BindingUtils.bindTextColor(this.leave, leaveTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.packageType, packageTypeBackground);
        }
        // After setType(1) alone (bits 0x2), only the packageHint and packageType text are
        // rewritten, and the colours stay as last set.
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageHint, packageHintText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.packageType, packageTypeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enable
        flag 1 (0x2L): type
        flag 2 (0x4L): null
    flag mapping end*/
}
