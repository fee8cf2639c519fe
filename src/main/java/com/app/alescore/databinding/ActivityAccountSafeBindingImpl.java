/*
 * Builds the activity_account_safe binding around one included title-bar layout. mapBindings
 * stores each id from sViewsWithIds at its index and creates the nested
 * LayoutCommonTitleViewBinding in slot 1. The constructor then casts these slots into fields,
 * makes the title binding its child, and schedules a first rebind. Later, invalidation, pending
 * checks, the lifecycle owner and execution all pass through to that child. Bit 0x2 marks a full
 * rebind, and bit 0x1 marks a change the title binding reported.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public class ActivityAccountSafeBindingImpl extends ActivityAccountSafeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // The title bar is an included layout at index 1; other views are mapped by id
    static {
        // Ten slots: the root at 0, the include at 1, and ids 2 through 9. The first argument of
        // setIncludes, 0, makes the root the include's parent.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
            , new String[] {"layout_common_title_view"}
            , new int[] {1}
            , new int[] {R.layout.layout_common_title_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phoneNumber, 2);
        sViewsWithIds.put(R.id.phoneNumberEdit, 3);
        sViewsWithIds.put(R.id.days, 4);
        sViewsWithIds.put(R.id.realNameAuth, 5);
        sViewsWithIds.put(R.id.realNameAuthTv, 6);
        sViewsWithIds.put(R.id.realNameAuthIv, 7);
        sViewsWithIds.put(R.id.logout, 8);
        sViewsWithIds.put(R.id.deleteAccount, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAccountSafeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityAccountSafeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not index order. For example, R.id.days
        // maps to 4, so bindings[4] is cast to SafeTextView and passed first as days. The 1
        // reserves one local field slot for the title binding.
        super(bindingComponent, root, 1
            , (SafeTextView) bindings[4]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (SafeTextView) bindings[2]
            , (SafeTextView) bindings[3]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[7]
            , (SafeTextView) bindings[6]
            , (LayoutCommonTitleViewBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title binding as a child, so a rebind it requests goes through this
        // parent.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with only the full-rebind bit; the title binding is
                // invalidated on its own next.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the title binding keeps this one pending, even when its own flags are
        // zero.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept for any id, and the call returns true every time.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same owner, so its observers follow the same lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 belongs to the title binding, so the object is cast to that type before
                // it is checked.
                return onChangeTitleLayout((LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutCommonTitleViewBinding TitleLayout, int fieldId) {
        // A fieldId of 0 sets bit 0x1 and returns true; any other id is ignored and returns false.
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
            // Clears this binding's flags before running the child, then executeBindingsOn carries
            // out the title binding's pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    /**
     * All bits start set, until invalidateAll in the constructor sets the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
