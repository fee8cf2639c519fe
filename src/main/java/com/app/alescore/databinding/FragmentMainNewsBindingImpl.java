/*
 * Concrete binding for the news layout. Four view ids map to slots 1 to 4, and the constructor has
 * mapBindings collect a 5-slot array from root. The slots are cast and passed into the superclass
 * in its statusView, titleView, viewPager, xTabLayout order. With no variables, the dirty flag is
 * the only binding state, and executeBindings just clears it.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FragmentMainNewsBindingImpl extends FragmentMainNewsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.statusView, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.xTabLayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMainNewsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMainNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, so viewPager takes slot 4 and
        // xTabLayout slot 3, the reverse of their order in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (com.angcyo.tablayout.DslTabLayout) bindings[3]
            );
        // Slot 0 is the root LinearLayout; its tag is cleared so that setRootTag can store this
        // binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
    /**
     * Any non-zero value means a rebind is pending; the constructor's invalidateAll replaces this
     * all-ones start with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
