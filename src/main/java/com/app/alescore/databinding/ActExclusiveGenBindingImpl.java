/*
 * Implements the exclusive-gen binding with two callbacks created once in the constructor: a
 * ClickCallback for the back icon and an OnRefreshListener for the refresh layout. They carry
 * source ids 1 and 2 and route back into this object. The callbacks read mActivity only when an
 * event fires, so they are attached only on a full rebind, and a later setActivity takes effect
 * without rewiring. A click calls the activity's onBackPressed, a refresh calls its initNet, and
 * both do nothing while no activity is set.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.ExclusiveGenActivity;
import com.app.alescore.generated.callback.OnRefreshListener;
import com.app.alescore.util.BindingUtils;
import com.dxvs.android.R;

import unnamed.ClickCallback;

public class ActExclusiveGenBindingImpl extends ActExclusiveGenBinding implements ClickCallback.Listener, OnRefreshListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title bar, title text and list are id-mapped. Slots 1 and 2, the back icon and
        // refresh layout, are the views that get listeners.
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback2;

    public ActExclusiveGenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActExclusiveGenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.backIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        // Both callbacks exist before invalidateAll, so the first executeBindings attaches
        // non-null listeners.
        mCallback2 = new OnRefreshListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is the full-rebind flag and the only flag executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // Variable id 1 is the activity; any other id returns false as unhandled, and a wrong type
        // fails on the cast.
        if (1 == variableId) {
            setActivity((ExclusiveGenActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable ExclusiveGenActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 0 (0x1) records the activity change, but executeBindings does not act on it.
            // The callbacks look up mActivity when they fire, so nothing needs rebinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step, so bits set during the pass
            // schedule another pass.
            mDirtyFlags = 0;
        }

        // Example: setActivity alone leaves dirtyFlags at 0x1, and 0x1 & 0x2 is 0, so the
        // listeners are not set again. Only the 0x2 from invalidateAll attaches them.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backIv.setOnClickListener(mCallback1);
            // Hands the refresh layout and the refresh callback to BindingUtils.bindRefresh rather
            // than setting a listener directly.
            BindingUtils.bindRefresh(this.refreshLayout, mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Activity
        com.app.alescore.ExclusiveGenActivity activity = mActivity;
        // Activity != null
        boolean activityJavaLangObjectNull2 = false;



        // The null test and the call use the same local copy of mActivity. sourceId is not
        // examined, since this binding has only one click callback.
        activityJavaLangObjectNull2 = (activity) != (null);
        if (activityJavaLangObjectNull2) {


            activity.onBackPressed();
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // Activity
        com.app.alescore.ExclusiveGenActivity activity = mActivity;
        // Activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        // With no activity set, a pull to refresh does nothing here; otherwise initNet is called
        // on the activity.
        if (activityJavaLangObjectNull) {


            activity.initNet();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Activity
        flag 1 (0x2L): null
    flag mapping end*/
}
