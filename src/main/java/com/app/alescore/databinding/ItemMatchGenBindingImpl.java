/*
 * Concrete binding for the match_gen item. Mapping fills a 13-slot array: the root at 0, vipNextIv
 * at 1, and eleven id-tagged views at 2 to 12, which are reordered into the base constructor's
 * alphabetical parameters. Nothing is observed. Its only bound behaviour is a fixed color filter
 * that a full invalidation makes it apply to vipNextIv.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMatchGenBindingImpl extends ItemMatchGenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // vipNextIv has no id entry here; mapBindings fills its slot 1 through its view tag, which
        // is cleared below.
        sViewsWithIds.put(com.dxvs.android.R.id.labelView, 2);
        sViewsWithIds.put(com.dxvs.android.R.id.labelIv, 3);
        sViewsWithIds.put(com.dxvs.android.R.id.labelTv, 4);
        sViewsWithIds.put(com.dxvs.android.R.id.vipTv, 5);
        sViewsWithIds.put(com.dxvs.android.R.id.lockLayout, 6);
        sViewsWithIds.put(com.dxvs.android.R.id.lockLabel, 7);
        sViewsWithIds.put(com.dxvs.android.R.id.lockDesc, 8);
        sViewsWithIds.put(com.dxvs.android.R.id.unlock, 9);
        sViewsWithIds.put(com.dxvs.android.R.id.contentLayout, 10);
        sViewsWithIds.put(com.dxvs.android.R.id.contentTv, 11);
        sViewsWithIds.put(com.dxvs.android.R.id.payHint, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemMatchGenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root, vipNextIv and eleven id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemMatchGenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the casts pick indices to match parameter order, for example
        // contentLayout is bindings[10].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and vipNextIv had mapping tags to clear; the other views were found by id.
        this.vipNextIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for a full invalidation, which triggers the
                // color filter.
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
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and reset under the lock, and the work is done outside it. An
        // invalidation that arrives mid-bind then sets a fresh bit for the next pass and is not
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The constructor's invalidateAll sets this bit, so the filter is applied on the first
        // bind.
        if ((dirtyFlags & 0x1L) != 0) {


            // setColorFilter(int) is called only when the build SDK level is at least 8.
            if(getBuildSdkInt() >= 8) {
                // The literal is parsed on each full rebind; setColorFilter(int) tints the image
                // with SRC_ATOP mode.
                vipNextIv.setColorFilter(android.graphics.Color.parseColor("#713900"));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
