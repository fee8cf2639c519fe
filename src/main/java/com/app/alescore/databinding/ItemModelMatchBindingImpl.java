/*
 * Locates the sixteen item_model_match views by id and passes them to the abstract binding, while
 * a one-bit dirty flag tracks the rebind cycle. The constructor maps the view tree into a 17-slot
 * array, tags the root, then marks the binding dirty and requests a rebind. executeBindings writes
 * no values to the views and only clears the flag. The views therefore keep whatever the layout or
 * outside code sets on them.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ItemModelMatchBindingImpl extends ItemModelMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 16. Slot 0 is the root layout, which has no entry, giving the
        // array size 17 used below. Adding a view means adding a new slot here, raising that size
        // and adding a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.leftLogo, 2);
        sViewsWithIds.put(R.id.leftName, 3);
        sViewsWithIds.put(R.id.rightLogo, 4);
        sViewsWithIds.put(R.id.rightName, 5);
        sViewsWithIds.put(R.id.number, 6);
        sViewsWithIds.put(R.id.leagueName, 7);
        sViewsWithIds.put(R.id.timeLayout, 8);
        sViewsWithIds.put(R.id.matchTime, 9);
        sViewsWithIds.put(R.id.statusTv, 10);
        sViewsWithIds.put(R.id.scoreLayout, 11);
        sViewsWithIds.put(R.id.leftScore, 12);
        sViewsWithIds.put(R.id.heng, 13);
        sViewsWithIds.put(R.id.rightScore, 14);
        sViewsWithIds.put(R.id.bigMatchTime, 15);
        sViewsWithIds.put(R.id.winStatus, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // all bindings start out dirty
    private long mDirtyFlags = -1L;

    public ItemModelMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and places each view whose id appears in
        // sViewsWithIds at its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemModelMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots to match the alphabetical parameter order of the superclass
        // constructor, for example bigMatchTime is slot 15 and cardView is slot 1. A wrong index
        // still compiles when both slots hold a SafeTextView, but it binds the wrong view.
        super(bindingComponent, root, 0
            , (com.app.alescore.widget.SafeTextView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            );
        // Slot 0 holds the root ConstraintLayout. Clearing its tag and then calling setRootTag
        // records this binding on the root view, so later lookups on that view return it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly the one bit this class uses, overwriting the initial -1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is nonzero from construction until executeBindings runs, whether its value
            // is -1 or 1.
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
            // Resetting to 0 is all a rebind does here, and it makes hasPendingBindings return
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
