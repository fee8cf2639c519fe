/*
 * Concrete binding for act_bar_edit that maps five id views plus the root into a six-slot array
 * and passes them up to ActBarEditBinding. It follows the same pattern as
 * ActBarChatRoomBindingImpl. With no variables or observed fields, setVariable ignores its input,
 * onFieldChange never requests a rebind, and executeBindings only clears the single root dirty
 * flag.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.dxvs.android.R;

public class ActBarEditBindingImpl extends ActBarEditBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers here do not follow the constructor's argument order. For example, backIv is
        // slot 3 and is read as bindings[3] for the first view argument.
        sViewsWithIds.put(R.id.statusView, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.backIv, 3);
        sViewsWithIds.put(R.id.xTabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ActBarEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total: slot 0 holds the root LinearLayout and slots 1 to 5 hold the ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActBarEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // statusView is passed as a plain View, so slot 1 needs no narrower cast.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (View) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ViewPager) bindings[5]
            , (DslTabLayout) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1 and requests the first
        // rebind.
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
                return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): root
        flag mapping end*/
}
