/*
 * Concrete binding for the history row layout. It finds the row's views by id in one pass, hands
 * them to the base class and tracks a single dirty flag. The layout declares no variables or
 * expressions, so a rebind only clears that flag. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags and touch it only under the instance lock.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FBkTeamGaiKuangHistoryBindingImpl extends FBkTeamGaiKuangHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root
        // and needs no entry. For example, R.id.homeScore goes to slot 5, and the constructor
        // passes that slot to the base class as homeScore.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.awayLogo, 1);
        sViewsWithIds.put(R.id.awayName, 2);
        sViewsWithIds.put(R.id.matchDate, 3);
        sViewsWithIds.put(R.id.awayScore, 4);
        sViewsWithIds.put(R.id.homeScore, 5);
        sViewsWithIds.put(R.id.homeLogo, 6);
        sViewsWithIds.put(R.id.homeName, 7);
    }

    public FBkTeamGaiKuangHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FBkTeamGaiKuangHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            );
        // Clears the root's lookup tag and then has setRootTag tag the root with this binding, so
        // the view can be mapped back to this binding.
        this.itemMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to data, so executing only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
