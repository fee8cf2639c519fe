/*
 * Builds the binding for fragment_football_player_xin_xi. mapBindings walks the root into an
 * 18-slot array, sViewsWithIds places the 17 id-bearing views in slots 1 to 17, and the root
 * SwipeRefreshLayout in slot 0 becomes refreshLayout. There are no variables or expressions, so
 * the dirty flag is the only state: construction sets it and schedules a rebind, and
 * executeBindings clears it.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FragmentFootballPlayerXinXiBindingImpl extends FragmentFootballPlayerXinXiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped.
        sIncludes = null;
        // Slots must stay below the 18 passed to mapBindings; for example R.id.qdryRecycler maps
        // to 17, the highest slot, and bindings[17] is the ninth view argument, qdryRecycler.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.teamLogo, 1);
        sViewsWithIds.put(R.id.shenJiaTv, 2);
        sViewsWithIds.put(R.id.teamName, 3);
        sViewsWithIds.put(R.id.endDateTv, 4);
        sViewsWithIds.put(R.id.countryLogo, 5);
        sViewsWithIds.put(R.id.countryName, 6);
        sViewsWithIds.put(R.id.age, 7);
        sViewsWithIds.put(R.id.birthday, 8);
        sViewsWithIds.put(R.id.shenGaoTiZhong, 9);
        sViewsWithIds.put(R.id.guanYongJiao, 10);
        sViewsWithIds.put(R.id.weiZhi, 11);
        sViewsWithIds.put(R.id.number, 12);
        sViewsWithIds.put(R.id.historyCard, 13);
        sViewsWithIds.put(R.id.zhuanHuiView, 14);
        sViewsWithIds.put(R.id.zhlsRecycler, 15);
        sViewsWithIds.put(R.id.rongYuView, 16);
        sViewsWithIds.put(R.id.qdryRecycler, 17);
    }

    public FragmentFootballPlayerXinXiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentFootballPlayerXinXiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in bindings[0] goes to the base class as refreshLayout, so no private root
        // field is needed.
        super(bindingComponent, root, 0
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[16]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            );
        // Clears the root's mapping tag through the field the base constructor just assigned.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Called only after all fields are set; it replaces the all-ones initial flags with bit 0
        // and queues a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same monitor as executeBindings, so setting and clearing the flag cannot
        // interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any flag bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and argument without storing them.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the local field count is 0, so no rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; there is nothing to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
