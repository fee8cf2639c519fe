/*
 * Implements the password login binding by locating its views once and tracking whether a rebind
 * is pending. The static table gives each view id a slot in the array that mapBindings fills. Slot
 * 0 holds the root LinearLayout, and the constructor casts slots 1 to 8 into the parent's fields.
 * executeBindings sets no view values; it only clears the dirty flag that invalidateAll sets.
 * hasPendingBindings reads that flag under the same lock.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public class LayoutPasswordLoginBindingImpl extends LayoutPasswordLoginBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indices read in the private constructor. For example,
        // R.id.loginBut maps to 8, and bindings[8] becomes the loginBut field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBarView, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.backIv, 3);
        sViewsWithIds.put(R.id.accountLayout, 4);
        sViewsWithIds.put(R.id.accountInput, 5);
        sViewsWithIds.put(R.id.passwordLayout, 6);
        sViewsWithIds.put(R.id.passwordInput, 7);
        sViewsWithIds.put(R.id.loginBut, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public LayoutPasswordLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root at 0 plus the eight ids numbered 1 to 8 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutPasswordLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[3]
            , (SafeTextView) bindings[8]
            , (EditText) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (View) bindings[1]
            , (ConstraintLayout) bindings[2]
            );
        // The root has no id entry, so it is taken from slot 0. Its tag is cleared after mapping,
        // and setRootTag then records this binding on the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a rebind is requested as soon as it is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single bit. Any nonzero value counts
                // as pending.
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block is left, so the rebind request is made without this
        // monitor held.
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
        // After this, hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
