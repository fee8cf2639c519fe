/*
 * Connects the trend chart layout to a TrendChartActivity. It maps 23 view slots, where slot 3 is
 * an included title layout with its own binding, and tracks that title binding as local field 0.
 * Calling setActivity sets flag 0x2 and asks for a rebind. executeBindings then points the date
 * row's click listener at the activity, and on a full invalidation (0x4) it gives the refresh
 * layout a listener that calls activity.initNet. Invalidation, pending checks, the lifecycle owner
 * and execution are all passed on to the title binding.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.util.BindingUtils;
import com.dxvs.android.R;

public class ActTrendChartBindingImpl extends ActTrendChartBinding implements com.app.alescore.generated.callback.OnRefreshListener.RefreshCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 23 slots. The entry for slot 0 says the root includes
        // layout_common_title_view, and that binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_title_view"},
            new int[] {3},
            new int[] {R.layout.layout_common_title_view});
        // Ids fill slots 4 to 22. Slots 1 and 2 are the date row and the refresh layout, which
        // carry bindings and are found by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dateTv, 4);
        sViewsWithIds.put(R.id.weekTv, 5);
        sViewsWithIds.put(R.id.numberLayout, 6);
        sViewsWithIds.put(R.id.numberTv, 7);
        sViewsWithIds.put(R.id.teamLayout, 8);
        sViewsWithIds.put(R.id.vs, 9);
        sViewsWithIds.put(R.id.winTv, 10);
        sViewsWithIds.put(R.id.drawTv, 11);
        sViewsWithIds.put(R.id.loseTv, 12);
        sViewsWithIds.put(R.id.hdp, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.bottomLayout, 15);
        sViewsWithIds.put(R.id.winLose, 16);
        sViewsWithIds.put(R.id.winRate, 17);
        sViewsWithIds.put(R.id.drawRate, 18);
        sViewsWithIds.put(R.id.loseRate, 19);
        sViewsWithIds.put(R.id.winCount, 20);
        sViewsWithIds.put(R.id.drawCount, 21);
        sViewsWithIds.put(R.id.loseCount, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * This refresh listener is created once in the constructor and handed to the refresh layout
     * each time flag 0x4 is processed.
     */
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback15;
    // listeners
    private DateClickListener mDateClickListener;

    public ActTrendChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActTrendChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves local field 0 for titleLayout, which onFieldChange handles as
        // case 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The refresh layout has a binding, so its marker tag is cleared just like the two
        // LinearLayouts.
        this.refreshLayout.setTag(null);
        // This registers the title binding as a child, so its rebinds are coordinated with this
        // binding.
        setContainedBinding(this.titleLayout);

        setRootTag(root);
        // listeners
        mCallback15 = new com.app.alescore.generated.callback.OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet both tests in executeBindings pass, because 0x6 also
                // contains 0x4. As a result, a full invalidation rebinds both listeners.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, otherwise its views would keep stale values.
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
        // Work still pending in the title binding also counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the activity variable, the same id announced by notifyPropertyChanged in
        // setActivity. Any other id returns false.
        if (1 == variableId) {
            setActivity((com.app.alescore.TrendChartActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.app.alescore.TrendChartActivity Activity) {
        // Null is accepted. The next executeBindings then leaves the date row's click listener
        // null.
        this.mActivity = Activity;
        synchronized(this) {
            // Setting 0x2 alone changes only the click listener: 0x2 & 0x6 is nonzero, but 0x2 &
            // 0x4 is zero, so the refresh listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any lifecycle-aware data in it follows this
        // screen.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(LayoutCommonTitleViewBinding TitleLayout, int fieldId) {
        // A fieldId of 0 means the whole title binding changed. The 0x1 bit only marks pending
        // work, because no step in executeBindings tests it.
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
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A flag set while bindings run therefore
        // survives for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so both uses in this pass see the same activity.
        com.app.alescore.TrendChartActivity activity = mActivity;
        DateClickListener activityDateClickListener = null;
        if ((dirtyFlags & 0x6L) != 0) {
                if (activity != null) {
                    if (mDateClickListener == null) {
                        mDateClickListener = new DateClickListener();
                    }
                    // setValue returns the listener for a non-null activity. When the activity is
                    // null, the local stays null.
                    activityDateClickListener = mDateClickListener.setValue(activity);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null activity this passes null and removes any earlier click handler from the
            // date row.
            mboundView1.setOnClickListener(activityDateClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This depends on no variable. The callback reads mActivity at refresh time, so it
            // only needs setting on a full invalidation.
            BindingUtils.bindRefresh(this.refreshLayout, mCallback15);
        }
        // batch finished
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    public static class DateClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.TrendChartActivity value;
        /**
         * Returning null for a null value lets executeBindings remove the click handler instead of
         * attaching one with no target.
         */
        public DateClickListener setValue(com.app.alescore.TrendChartActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Each click on the date row is passed to the activity's dateClick with the clicked
            // view.
            this.value.dateClick(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        com.app.alescore.TrendChartActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;



        // mActivity is read when the refresh fires, not when the listener was attached. If
        // setActivity has not been called, the refresh does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.initNet();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
