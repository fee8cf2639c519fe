/*
 * Wires the notice-setting layout into its binding. The static tables put the root LinearLayout in
 * slot 0, the included title bar's binding in slot 1 and the ten switches in slots 2 to 11;
 * mapBindings fills a 12-entry array that the private constructor hands to the parent. This
 * binding owns the included title binding, so invalidation, pending-binding checks, the lifecycle
 * owner and binding passes are all forwarded to it. A change it reports as local field 0 marks
 * this binding dirty as well.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class ActFbNoticeSettingBindingImpl extends ActFbNoticeSettingBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 12 slots; setIncludes says the view in slot 0 holds one include of
        // layout_common_title_view whose binding goes into slot 1, which is why the title bar has
        // no entry in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
                sIncludes.setIncludes(0, 
                    new String[] {"layout_common_title_view"},
                    new int[] {1},
                    new int[] {com.dxvs.android.R.layout.layout_common_title_view});
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2 because slots 0 and 1 are taken by the root and the include.
        sViewsWithIds.put(R.id.startSwitch, 2);
        sViewsWithIds.put(R.id.matchStartSwitch, 3);
        sViewsWithIds.put(R.id.halfSwitch, 4);
        sViewsWithIds.put(R.id.halfStartSwitch, 5);
        sViewsWithIds.put(R.id.fullSwitch, 6);
        sViewsWithIds.put(R.id.goalSwitch, 7);
        sViewsWithIds.put(R.id.startLineupSwitch, 8);
        sViewsWithIds.put(R.id.redSwitch, 9);
        sViewsWithIds.put(R.id.yellowSwitch, 10);
        sViewsWithIds.put(R.id.cornerSwitch, 11);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActFbNoticeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActFbNoticeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange treats as
        // titleLayout. For example, R.id.cornerSwitch maps to 11, so bindings[11] is the first
        // argument, cornerSwitch.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag left on the root layout by mapBindings.
        this.rootLayout.setTag(null);
        // Registers the title binding as a child so its changes reach onFieldChange; it has to
        // come after super, which assigns titleLayout.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit; the child binding is invalidated separately on
                // the next line.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child here means a single call refreshes both bindings.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts as pending here, even when this binding's own
        // flags are zero.
        if (titleLayout.hasPendingBindings()) {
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
        // Forwarded so the included title binding observes the same lifecycle as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is handled; any other id returns false and leaves
        // the flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.app.alescore.databinding.LayoutCommonTitleViewBinding TitleLayout, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true, so the change is reported as needing a rebind;
        // other field ids change nothing and return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change raised during that run sets a
            // fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending bindings as part of this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
