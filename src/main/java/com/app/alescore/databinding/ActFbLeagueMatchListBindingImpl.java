/*
 * Concrete binding for the league match list layout. The static block records one include and the
 * view ids, each with a slot in a 12-entry array; the constructor has ViewDataBinding.mapBindings
 * fill that array from the inflated tree and hands the entries to the parent. No variables are
 * bound, so binding work is limited to re-running the included title binding. mDirtyFlags, guarded
 * by synchronizing on this, records pending work: invalidateAll sets it, a title change marks flag
 * 0, and executeBindings clears it before running the title binding.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ActFbLeagueMatchListBindingImpl extends ActFbLeagueMatchListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    static {
        // Twelve slots: 0 is the root FrameLayout, 1 the LinearLayout holding the include, 2 the
        // included title binding and 3 to 11 the id-bearing views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Inside the view at slot 1, the layout_image_title_view include lands in slot 2 as a
        // binding object, not a plain view.
        sIncludes.setIncludes(1, 
            new String[] {"layout_image_title_view"},
            new int[] {2},
            new int[] {R.layout.layout_image_title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jiFenView, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.topView, 6);
        sViewsWithIds.put(R.id.dateView, 7);
        sViewsWithIds.put(R.id.dateTv, 8);
        sViewsWithIds.put(R.id.allTv, 9);
        sViewsWithIds.put(R.id.adLayout, 10);
        sViewsWithIds.put(R.id.goalRootView, 11);
    }

    public ActFbLeagueMatchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built before delegating because the private constructor passes its entries
        // to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActFbLeagueMatchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, its one field being the title binding; each cast must match
        // the view type at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[10]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (com.app.alescore.databinding.LayoutImageTitleViewBinding) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of the included title binding, so the title's work runs
        // inside this binding's passes.
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root view so that a later lookup of that view returns this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which the mapping at the end ties to no field; it overwrites
                // rather than ORs, and any nonzero value keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both levels re-run on the rebind requested next.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock; the child is asked only after
            // the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, as this binding declares no variables to
        // assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes with the same lifecycle owner as this
        // one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the title binding, is the only one; any other id returns false, which
        // asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutImageTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutImageTitleViewBinding TitleLayout, int fieldId) {
        // field id 0 means "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0 (0x1) and returns true so a rebind is scheduled; a nonzero
                    // fieldId returns false because nothing here reads single title fields.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change marked during execution sets
            // them again instead of being wiped out.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work in this same pass.
        executeBindingsOn(titleLayout);
    }
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
