/*
 * Connects a BKTrendChartActivity to the trend chart layout: a click on the container in slot 1
 * calls the activity's dateClick, and a pull on the refresh layout calls its initNet. Dirty bits
 * record what changed: 0x1 the title binding, 0x2 the activity, 0x4 a full invalidation.
 * executeBindings snapshots and clears those bits, rebuilds the click listener when the activity
 * or everything changed, installs the refresh callback only on a full pass, and then rebinds the
 * included title layout. Invalidation, pending checks and the lifecycle owner are all forwarded to
 * that title binding.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.alescore.BKTrendChartActivity;
import com.app.alescore.generated.callback.OnRefreshListener;
import com.app.alescore.util.BindingUtils;
import com.dxvs.android.R;

public class ActBkTrendChartBindingImpl extends ActBkTrendChartBinding implements OnRefreshListener.RefreshCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Twenty slots in all; the common title layout is included under the root (slot 0) and its
        // binding is stored in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0
                , new String[]{"layout_common_title_view"}
                , new int[]{3}
                , new int[]{R.layout.layout_common_title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dateTv, 4);
        sViewsWithIds.put(R.id.weekTv, 5);
        sViewsWithIds.put(R.id.numberLayout, 6);
        sViewsWithIds.put(R.id.numberTv, 7);
        sViewsWithIds.put(R.id.teamLayout, 8);
        sViewsWithIds.put(R.id.vs, 9);
        sViewsWithIds.put(R.id.winTv, 10);
        sViewsWithIds.put(R.id.loseTv, 11);
        sViewsWithIds.put(R.id.hdp, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
        sViewsWithIds.put(R.id.bottomLayout, 14);
        sViewsWithIds.put(R.id.winLose, 15);
        sViewsWithIds.put(R.id.winRate, 16);
        sViewsWithIds.put(R.id.loseRate, 17);
        sViewsWithIds.put(R.id.winCount, 18);
        sViewsWithIds.put(R.id.loseCount, 19);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    private ActivityDateClickListener mDateClickListener;
    private long mDirtyFlags = -1L;
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback4;

    public ActBkTrendChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 2 are the root, the click container and the refresh layout, slot 3 the
        // included title binding, and 4 to 19 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActBkTrendChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the title binding, watched as local field 0.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[10]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        // Registers the title binding so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Made once with source id 1; a refresh lands in _internalCallbackOnRefresh, which reads
        // the activity at that moment.
        mCallback4 = new OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-pass bit; executeBindings tests 0x6, so the click listener is
            // rebuilt on this pass as well.
            mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The title binding's pending work counts as this binding's, so a rebind still runs when
        // only the title changed.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the activity variable; any other id returns false so the caller knows it was not
        // taken.
        if (1 == variableId) {
            setActivity((BKTrendChartActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable BKTrendChartActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            // Marks the activity bit, so the next pass rebuilds the click listener for the new
            // activity.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner so its lifecycle-aware updates follow this one.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleLayout(com.app.alescore.databinding.LayoutCommonTitleViewBinding TitleLayout, int fieldId) {
        // Field id 0 means the whole title binding changed; bit 0x1 makes a pass pending, and that
        // pass refreshes the title through executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a change made during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BKTrendChartActivity activity = mActivity;
        ActivityDateClickListener androidxDatabindingViewDataBindingSafeUnboxActivityDateClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {


            // With a null activity the listener stays null and the container's click handler is
            // removed; for example setActivity(null) sets 0x2, 0x2 & 0x6 is nonzero, and
            // setOnClickListener(null) runs.
            if (activity != null) {
                // read activity::dateClick
                androidxDatabindingViewDataBindingSafeUnboxActivityDateClickListener = ((mDateClickListener == null) ? (mDateClickListener = new ActivityDateClickListener()) : mDateClickListener).updateActivity(activity);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxActivityDateClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full pass, because the callback reads mActivity at refresh time
            // and needs no update when the activity changes.
            BindingUtils.bindRefresh(this.refreshLayout, mCallback4);
        }
        // Lets the included title binding run its own pending bindings in the same pass.
        executeBindingsOn(titleLayout);
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        BKTrendChartActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull;



        activityJavaLangObjectNull = (activity) != (null);
        // With no activity set, a refresh pull calls nothing.
        if (activityJavaLangObjectNull) {


            activity.initNet();
        }
    }

    /**
     * One instance is kept and reused across passes; updateActivity swaps the target and returns
     * null for a null activity, so the listener is only installed while it has a target.
     */
    public static class ActivityDateClickListener implements android.view.View.OnClickListener {
        public com.app.alescore.BKTrendChartActivity value;

        @Override
        public void onClick(android.view.View arg0) {
            this.value.dateClick(arg0);
        }

        public ActivityDateClickListener updateActivity(com.app.alescore.BKTrendChartActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
