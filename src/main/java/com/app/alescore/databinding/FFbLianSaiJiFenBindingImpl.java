/*
 * Holds the binding for the league standings layout, which embeds a title layout as a child
 * binding. The static tables put the included title in slot 2 and six views with ids in slots 3 to
 * 8. The constructor hands these to the base class and links the child. Invalidation, pending
 * checks, lifecycle changes and executeBindings all handle this binding's own flags and then pass
 * on to the child. Its own flags carry no data values: bit 0x1 marks a change signalled by the
 * child, and bit 0x2 marks a full invalidation.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FFbLianSaiJiFenBindingImpl extends FFbLianSaiJiFenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 9 slots: 0 and 1 are the two LinearLayouts, 2 is the include, and 3 to 8 come
        // from sViewsWithIds. The include entry says the view in slot 1 contains
        // layout_fb_league_ji_fen_title, whose binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_fb_league_ji_fen_title"},
            new int[] {2},
            new int[] {R.layout.layout_fb_league_ji_fen_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topCard, 3);
        sViewsWithIds.put(R.id.zongBang, 4);
        sViewsWithIds.put(R.id.zhuChang, 5);
        sViewsWithIds.put(R.id.keChang, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    private long mDirtyFlags = -1L;

    public FFbLianSaiJiFenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FFbLianSaiJiFenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for topView, which onFieldChange relies on.
        super(bindingComponent, root, 1
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.app.alescore.databinding.LayoutFbLeagueJiFenTitleBinding) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links topView to this binding as its container, so the child's rebinding is driven from
        // this binding.
        setContainedBinding(this.topView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 and drops any pending 0x1, then invalidates the child too, so both
                // rebind together.
                mDirtyFlags = 0x2L;
        }
        topView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after this binding's own flags, so a clean parent still reports
        // pending work left in the title layout.
        if (topView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout follows the same lifecycle as this one.
        topView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is topView, matching the local field count of 1 passed to the base
                // constructor.
                return onChangeTopView((com.app.alescore.databinding.LayoutFbLeagueJiFenTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopView(com.app.alescore.databinding.LayoutFbLeagueJiFenTitleBinding TopView, int fieldId) {
        // fieldId 0 means the whole child changed. For example, flags of 0x0 become 0x1 and true
        // is returned to ask for a rebind; any other fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears both bits before running the child's bindings, so a change raised during that
            // pass sets a fresh flag instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs topView's pending bindings within this pass instead of waiting for a separate
        // rebind of the child.
        executeBindingsOn(topView);
    }
}
