/*
 * Wires the back button, the report button and pull-to-refresh of act_bar_info to the
 * BarInfoActivity held in mActivity. The constructor maps the view tree into a seven-slot array,
 * keeps the views, creates the click and refresh callback objects and calls invalidateAll to
 * request a first rebind. setActivity sets its own dirty flag and requests another rebind.
 * executeBindings reads and clears mDirtyFlags under the object lock and reapplies only the
 * listeners those flags cover. Back and refresh read mActivity when they fire, while the report
 * listener keeps the activity captured at the last rebind.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("MethodJavadocMissing")
public class ActBarInfoBindingImpl extends ActBarInfoBinding implements unnamed.ClickCallback.ClickCallbackListener, com.app.alescore.generated.callback.OnRefreshListener.RefreshCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 4 to 6 of the bindings array; the root and the views
        // carrying binding tags take slots 0 to 3.
        sViewsWithIds.put(com.dxvs.android.R.id.titleView, 4);
        sViewsWithIds.put(com.dxvs.android.R.id.titleTv, 5);
        sViewsWithIds.put(com.dxvs.android.R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once and reused across rebinds, so a new activity only replaces its value field.
     */
    private ReportClickListener reportClickListener;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback2;

    public ActBarInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size, one slot for each index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActBarInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the tags these views carried for binding lookup, so the tag is free for app code.
        this.backIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.reportIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickCallback(this, 1);
        mCallback2 = new com.app.alescore.generated.callback.OnRefreshListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Only flag 0x2 is set, yet the 0x3 test in
                // executeBindings still reapplies the report listener as well.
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
        // Id 1 is the only variable this binding accepts; any other id returns false so the caller
        // can tell nothing was set.
        if (1 == variableId) {
            setActivity((com.app.alescore.BarInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.app.alescore.BarInfoActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // OR keeps a pending 0x2 from an earlier invalidateAll from being lost.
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
            mDirtyFlags = 0;
        }
        com.app.alescore.BarInfoActivity activity = mActivity;
        ReportClickListener activityOnReportClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both flags. After invalidateAll (0x2) or setActivity (0x1) the report
        // listener is rebuilt, and with a null activity it stays null, which removes the click
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (activity != null) {
                // read activity::onReportClick(null)
                    if (reportClickListener == null) {
                        reportClickListener = new ReportClickListener();
                    }
                activityOnReportClickAndroidViewViewOnClickListener = reportClickListener.withActivity(activity);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.reportIv.setOnClickListener(activityOnReportClickAndroidViewViewOnClickListener);
        }
        // Only a full invalidation rewires back and refresh, since those callbacks look up
        // mActivity at click or refresh time and need no rewire on setActivity.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backIv.setOnClickListener(mCallback1);
            com.app.alescore.util.BindingUtils.bindRefresh(this.refreshLayout, mCallback2);
        }
    }
    // Listener Stub Implementations
    public static class ReportClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.BarInfoActivity value;
        /**
         * Returns null for a null activity, so the caller clears the click listener instead of
         * installing one with no target.
         */
        public ReportClickListener withActivity(com.app.alescore.BarInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onReportClick(arg0); 
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.app.alescore.BarInfoActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        activityJavaLangObjectNull = (activity) != (null);
        // A click before any activity is set does nothing.
        if (activityJavaLangObjectNull) {



            activity.onBackPressed();
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        com.app.alescore.BarInfoActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        activityJavaLangObjectNull = (activity) != (null);
        // A refresh before any activity is set is ignored and does not reload.
        if (activityJavaLangObjectNull) {



            activity.initNet();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
