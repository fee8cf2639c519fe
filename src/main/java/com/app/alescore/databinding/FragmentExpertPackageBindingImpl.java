/*
 * Concrete binding for fragment_expert_package that fills the base class fields and switches six
 * views between two resource sets depending on whether mode is 0. mapBindings collects 14 views
 * into an array: slots 0 to 6 hold the root layout and the expression-bound views, and slots 7 to
 * 13 hold views found through sViewsWithIds. setMode sets dirty bit 0x1 and invalidateAll sets
 * 0x2, both then call requestRebind, and executeBindings later takes the flags under the same lock
 * and rewrites the views.
 */
package com.app.alescore.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.alescore.util.BindingUtils;
import com.dxvs.android.R;

public class FragmentExpertPackageBindingImpl extends FragmentExpertPackageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views used only by reference get slots 7 to 13 from this table; the expression-bound
        // views take slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.topBg, 8);
        sViewsWithIds.put(R.id.phbRecycler, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.remarkLabel, 11);
        sViewsWithIds.put(R.id.remarkDesc, 12);
        sViewsWithIds.put(R.id.customerService, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentExpertPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentExpertPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because the layout observes no fields, which is also why
        // onFieldChange returns false. Each cast pulls the slot for that role, e.g. topCardBg from
        // slot 1 and customerService from slot 13, in the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            );
        // Clears the tags on the expression-bound views once mapping is done, leaving those tags
        // free for other uses.
        this.packageDesc.setTag(null);
        this.packageLabel.setTag(null);
        this.topCardBg.setTag(null);
        this.topCardContent.setTag(null);
        this.topCardDesc.setTag(null);
        this.topCardLabel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills all six views even if setMode is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing can drop a pending 0x1 bit, but executeBindings
                // treats 0x1 and 0x2 alike through the 0x3 mask, so no update is lost.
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
        // 7 is this binding's id for mode, the same id sent to notifyPropertyChanged; any other id
        // returns false. The cast unboxes an Integer, so a null variable throws
        // NullPointerException and a non-Integer throws ClassCastException.
        if (7 == variableId) {
            setMode((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMode(int Mode) {
        // The field is written before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new value.
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setMode arriving mid-pass sets a
        // fresh bit and triggers another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mode = mMode;
        boolean modeIsZero = false;
        int topCardBgImage = 0;
        String packageDescText = null;
        String topCardContentText = null;
        String packageLabelText = null;
        String topCardDescText = null;
        String topCardLabelText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // read mode == 0
            modeIsZero = mode == 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (modeIsZero) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }
            // Only mode 0 selects the fb_bk strings and tips_setmeal_img; any other value, e.g. 1
            // or -1, selects the r14 strings and r14_tips_setmeal_img.
            packageDescText = packageDesc.getResources().getString(modeIsZero ? R.string.fb_bk_hint : R.string.r14_hint);
            topCardContentText = topCardContent.getResources().getString(modeIsZero ? R.string.fb_bk_content : R.string.r14_content);
            Resources packageLabelRes = packageLabel.getResources();
            packageLabelText = modeIsZero ? packageLabelRes.getString(R.string.fb_bk_package) : packageLabelRes.getString(R.string.r14_package);
            topCardBgImage = modeIsZero ? R.mipmap.tips_setmeal_img : R.mipmap.r14_tips_setmeal_img;
            topCardDescText = topCardDesc.getResources().getString(modeIsZero ? R.string.fb_bk_desc : R.string.r14_desc);
            // Both label views receive the same package string for the chosen mode.
            topCardLabelText = modeIsZero ? topCardLabel.getResources().getString(R.string.fb_bk_package)
                    : topCardLabel.getResources().getString(R.string.r14_package);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.packageDesc, packageDescText);
            TextViewBindingAdapter.setText(this.packageLabel, packageLabelText);
            BindingUtils.bindImageSrc(this.topCardBg, topCardBgImage);
            TextViewBindingAdapter.setText(this.topCardContent, topCardContentText);
            TextViewBindingAdapter.setText(this.topCardDesc, topCardDescText);
            TextViewBindingAdapter.setText(this.topCardLabel, topCardLabelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
