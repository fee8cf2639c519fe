/*
 * Builds the concrete trend-chart row binding. One pass over the view tree gathers the root
 * ConstraintLayout and twelve id-listed views into a thirteen-slot array. The private constructor
 * then reorders them into the parent's parameter list. Nothing is bound from data, so the
 * invalidateAll, executeBindings and hasPendingBindings cycle only sets and clears a single flag.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.MatchResultView;
import com.dxvs.android.R;

public class ItemBkTrendChartBindingImpl extends ItemBkTrendChartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers start at 1 because slot 0 is reserved for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.numberLayout, 1);
        sViewsWithIds.put(R.id.numberTv, 2);
        sViewsWithIds.put(R.id.dateTv, 3);
        sViewsWithIds.put(R.id.leagueName, 4);
        sViewsWithIds.put(R.id.teamLayout, 5);
        sViewsWithIds.put(R.id.leftTeam, 6);
        sViewsWithIds.put(R.id.vs, 7);
        sViewsWithIds.put(R.id.rightTeam, 8);
        sViewsWithIds.put(R.id.winTv, 9);
        sViewsWithIds.put(R.id.loseTv, 10);
        sViewsWithIds.put(R.id.hdpPk, 11);
        sViewsWithIds.put(R.id.hdp, 12);
    }

    public ItemBkTrendChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root in 0 plus the twelve ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemBkTrendChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by field, not in sequence: dateTv comes from slot 3, hdp from slot 12,
        // and itemMain is the root in slot 0.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (MatchResultView) bindings[12]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            );
        // Removes the root's mapping tag, then setRootTag records this binding on the root so a
        // later bind on the same view can find it.
        this.itemMain.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with bit 0 and requests the first rebind.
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
            // Stays true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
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
        // Resetting under the same lock that invalidateAll uses keeps the flag consistent when the
        // two calls run on different threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
