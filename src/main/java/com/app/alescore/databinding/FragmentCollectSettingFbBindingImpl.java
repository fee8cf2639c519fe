/*
 * Concrete binding for the collect setting screen that locates views but binds no data. Its
 * constructor maps the root and six ids into a seven-slot array, passes the switches and icons to
 * the parent, and requests a first rebind through invalidateAll. There are no variables or
 * observable fields. setVariable, onFieldChange and executeBindings therefore only keep the
 * dirty-flag bookkeeping, which lets hasPendingBindings report false after a pass.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FragmentCollectSettingFbBindingImpl extends FragmentCollectSettingFbBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is reserved for the ScrollView root, so these ids take slots 1 to 6.
        sViewsWithIds.put(R.id.trendMapHintIv, 1);
        sViewsWithIds.put(R.id.trendMapSwitch, 2);
        sViewsWithIds.put(R.id.remarkHintIv, 3);
        sViewsWithIds.put(R.id.remarkSwitch, 4);
        sViewsWithIds.put(R.id.collectByTeamHintIv, 5);
        sViewsWithIds.put(R.id.collectByTeamSwitch, 6);
    }

    @NonNull
    private final ScrollView rootScrollView;

    private long mDirtyFlags;

    public FragmentCollectSettingFbBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 7 is the array length: the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCollectSettingFbBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots 5 and 6 are the collect-by-team pair, 3 and 4 the remark pair, and 1 and 2 the
        // trend map pair, matched to the parent's alphabetical parameter order.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (SwitchCompat) bindings[6],
                (ImageView) bindings[3], (SwitchCompat) bindings[4], (ImageView) bindings[1],
                (SwitchCompat) bindings[2]);
        // Everything is marked dirty until invalidateAll sets the single 0x1 bit.
        this.mDirtyFlags = -1L;
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 makes hasPendingBindings true until the requested pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, so the pass only clears the flags under the lock.
        // hasPendingBindings then returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
