/*
 * Builds the fragment_bar_edit binding by mapping twenty slots. Slot 0 is the root LinearLayout,
 * and slots 1 to 19 are the ids listed in sViewsWithIds. The constructor casts each slot to its
 * declared widget type and hands the results to the parent's fields, then tags the root and queues
 * one rebind. With no variables, the rebind does nothing beyond clearing the dirty flag.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

/**
 * Binding for fragment_bar_edit with no variables. Every view is only looked up by id.
 */
public class FragmentBarEditBindingImpl extends FragmentBarEditBinding {

    /**
     * Null since the layout pulls in no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view id; each value is the index in the array from mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 19 in the same order as the parent constructor's parameters; slot 0 is
        // reserved for the root.
        sViewsWithIds.put(R.id.barmanSayCount, 1);
        sViewsWithIds.put(R.id.barmanSayInput, 2);
        sViewsWithIds.put(R.id.descCount, 3);
        sViewsWithIds.put(R.id.descInput, 4);
        sViewsWithIds.put(R.id.matchRecycler, 5);
        sViewsWithIds.put(R.id.pointCount, 6);
        sViewsWithIds.put(R.id.pointInput, 7);
        sViewsWithIds.put(R.id.preview, 8);
        sViewsWithIds.put(R.id.priceTv, 9);
        sViewsWithIds.put(R.id.promotionPhrases, 10);
        sViewsWithIds.put(R.id.publish, 11);
        sViewsWithIds.put(R.id.ruleIv, 12);
        sViewsWithIds.put(R.id.ruleTv, 13);
        sViewsWithIds.put(R.id.save, 14);
        sViewsWithIds.put(R.id.selectMatch, 15);
        sViewsWithIds.put(R.id.selectPrice, 16);
        sViewsWithIds.put(R.id.selectTime, 17);
        sViewsWithIds.put(R.id.timeTv, 18);
        sViewsWithIds.put(R.id.titleInput, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBarEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root plus the nineteen mapped ids; it must exceed the highest slot, 19, or
        // bindings[19] would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentBarEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since nothing is observed. Every cast must match the widget type in the
        // XML, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[19]
            );
        // The root has no public field, so it is kept privately here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves hasPendingBindings true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and ignored, with true returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no rebind is ever requested from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
