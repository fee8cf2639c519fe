/*
 * Wires the lottery calculator layout to its activity: click listeners on six views forward to the
 * activity's click methods, pull-to-refresh forwards to initNet, and one image receives a fixed
 * color filter. Setters and field changes record bits in mDirtyFlags under a lock and request a
 * rebind. executeBindings later takes and clears those bits, reapplies only the affected parts,
 * and then lets the included title binding run its own bindings. mDirtyFlags starts with every bit
 * set, and the constructor's invalidateAll narrows it to 0x4, which the first pass treats as a
 * full refresh.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.app.alescore.LotteryCalculatorActivity;
import com.dxvs.android.R;

public class ActLotteryCalculatorBindingImpl extends ActLotteryCalculatorBinding implements com.app.alescore.generated.callback.OnRefreshListener.RefreshCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots cover every bound view; slot 0, the root, includes
        // layout_common_title_view, whose binding lands in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_title_view"},
            new int[] {9},
            new int[] {R.layout.layout_common_title_view});
        // Views with ids fill slots 10 to 18; slots 1 to 8 are found by their binding tags
        // instead, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.frameLayout, 11);
        sViewsWithIds.put(R.id.bottomLayout, 12);
        sViewsWithIds.put(R.id.gateTv, 13);
        sViewsWithIds.put(R.id.note, 14);
        sViewsWithIds.put(R.id.price, 15);
        sViewsWithIds.put(R.id.multipleResult, 16);
        sViewsWithIds.put(R.id.bonusLabel, 17);
        sViewsWithIds.put(R.id.bonus, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The only bound view without a public field; it receives the color filter in executeBindings.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Created once in the constructor and handed to the refresh layout; it reads mActivity only
     * when a refresh fires, so it never needs replacing when the activity changes.
     */
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback3;
    // listeners
    private MatchCountClickListener mActivityMatchCountClickAndroidViewViewOnClickListener;
    /**
     * Each listener field is created lazily on the first pass with a non-null activity and then
     * reused, with only its activity reference updated.
     */
    private SaveClickListener mActivitySaveClickAndroidViewViewOnClickListener;
    private AddClickListener mActivityAddClickAndroidViewViewOnClickListener;
    private SubtractClickListener mActivitySubtractClickAndroidViewViewOnClickListener;
    private GateClickListener mActivityGateClickAndroidViewViewOnClickListener;
    private MultipleClickListener mActivityMultipleClickAndroidViewViewOnClickListener;

    public ActLotteryCalculatorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 19-entry array using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActLotteryCalculatorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the included titleLayout, observed as field 0; the bindings
        // indices map slots to fields, e.g. slot 7 becomes add and slot 3 becomes gate.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[9]
            );
        // Clearing the tags removes the binding markers that were used to find these views, so the
        // views carry no leftover tag.
        this.add.setTag(null);
        this.gate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.multipleTv.setTag(null);
        this.refreshLayout.setTag(null);
        this.save.setTag(null);
        this.selectedMatchCount.setTag(null);
        this.subtract.setTag(null);
        // Registers the included binding so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.titleLayout);
        // Tags the root so a later bind call on it can find this binding again.
        setRootTag(root);
        // listeners
        mCallback3 = new com.app.alescore.generated.callback.OnRefreshListener(this, 1);
        // Marks everything dirty so the first executeBindings installs the listeners, the color
        // filter and the refresh callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than OR-ing replaces any pending bits. It still covers the
                // listener branch because 0x4 & 0x6 is 0x4, which is non-zero, so this one value
                // triggers every branch.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so its own views are rebound in the same
        // pass.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in the included title binding both count.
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
        boolean variableSet = true;
        // Variable id 1 is the activity; any other id is left unset and reported with false.
        if (1 == variableId) {
            setActivity((com.app.alescore.LotteryCalculatorActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.app.alescore.LotteryCalculatorActivity Activity) {
        // The field is written before the flag is raised, so a rebind that sees 0x2 also sees the
        // new activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 1 before scheduling the rebind that reattaches listeners.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding follows the same lifecycle as this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.app.alescore.databinding.LayoutCommonTitleViewBinding TitleLayout, int fieldId) {
        // Field id 0 signals a change of the whole object. It sets bit 0x1 and returns true so the
        // base class schedules a rebind; other field ids are ignored.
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
        // Taking and clearing the flags inside the lock means that changes arriving during this
        // pass set fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.alescore.LotteryCalculatorActivity activity = mActivity;
        android.view.View.OnClickListener activityMatchCountClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activitySaveClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityAddClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activitySubtractClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityGateClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityMultipleClickAndroidViewViewOnClickListener = null;

        // Runs when the activity changed (0x2) or on full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null activity every listener local stays null, so the later
                // setOnClickListener calls remove the click handlers.
                if (activity != null) {
                    // read activity
                    activityMatchCountClickAndroidViewViewOnClickListener = ((mActivityMatchCountClickAndroidViewViewOnClickListener == null) ? (mActivityMatchCountClickAndroidViewViewOnClickListener = new MatchCountClickListener()) : mActivityMatchCountClickAndroidViewViewOnClickListener).setActivity10(activity);
                    // read activity
                    activitySaveClickAndroidViewViewOnClickListener = ((mActivitySaveClickAndroidViewViewOnClickListener == null) ? (mActivitySaveClickAndroidViewViewOnClickListener = new SaveClickListener()) : mActivitySaveClickAndroidViewViewOnClickListener).setActivity5(activity);
                    // read activity
                    activityAddClickAndroidViewViewOnClickListener = ((mActivityAddClickAndroidViewViewOnClickListener == null) ? (mActivityAddClickAndroidViewViewOnClickListener = new AddClickListener()) : mActivityAddClickAndroidViewViewOnClickListener).setActivity6(activity);
                    // read activity
                    activitySubtractClickAndroidViewViewOnClickListener = ((mActivitySubtractClickAndroidViewViewOnClickListener == null) ? (mActivitySubtractClickAndroidViewViewOnClickListener = new SubtractClickListener()) : mActivitySubtractClickAndroidViewViewOnClickListener).setActivity7(activity);
                    // read activity
                    activityGateClickAndroidViewViewOnClickListener = ((mActivityGateClickAndroidViewViewOnClickListener == null) ? (mActivityGateClickAndroidViewViewOnClickListener = new GateClickListener()) : mActivityGateClickAndroidViewViewOnClickListener).setActivity8(activity);
                    // read activity
                    activityMultipleClickAndroidViewViewOnClickListener = ((mActivityMultipleClickAndroidViewViewOnClickListener == null) ? (mActivityMultipleClickAndroidViewViewOnClickListener = new MultipleClickListener()) : mActivityMultipleClickAndroidViewViewOnClickListener).setActivity9(activity);
                }
        }
        // Runs only on full invalidation; the color filter is fixed and independent of the
        // activity.
        if ((dirtyFlags & 0x4L) != 0) {



            // getBuildSdkInt reports the device SDK level; below 8 the filter is skipped.
            if(getBuildSdkInt() >= 8) {
                    this.mboundView4.setColorFilter(android.graphics.Color.parseColor("#fe3844"));
            }
        }
        // The listeners are set on the same 0x6 condition as their creation, so null ones also
        // clear earlier handlers when the activity goes away.
        if ((dirtyFlags & 0x6L) != 0) {

            this.add.setOnClickListener(activityAddClickAndroidViewViewOnClickListener);
            this.gate.setOnClickListener(activityGateClickAndroidViewViewOnClickListener);
            this.multipleTv.setOnClickListener(activityMultipleClickAndroidViewViewOnClickListener);
            this.save.setOnClickListener(activitySaveClickAndroidViewViewOnClickListener);
            this.selectedMatchCount.setOnClickListener(activityMatchCountClickAndroidViewViewOnClickListener);
            this.subtract.setOnClickListener(activitySubtractClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on full invalidation; an activity change alone does not rebind it.
            com.app.alescore.util.BindingUtils.bindRefresh(this.refreshLayout, mCallback3);
        }
        // Runs on every pass, whatever the flags, so the title binding's pending work is flushed
        // together with this one.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    public static class AddClickListener implements android.view.View.OnClickListener{
        public LotteryCalculatorActivity activity;

        /**
         * Storing the activity and returning null for a null activity keeps any view from
         * receiving a listener without an activity; a listener only reaches a view while its
         * activity is non-null.
         */
        public AddClickListener setActivity6(LotteryCalculatorActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Relies on activity being non-null, which holds because executeBindings attaches this
            // listener only when setActivity6 returned it.
            activity.addClick(arg0);
        }
    }
    public static class MatchCountClickListener implements android.view.View.OnClickListener{
        public LotteryCalculatorActivity activity;

        /**
         * Same contract as the other listener setters: a null activity yields a null listener.
         */
        public MatchCountClickListener setActivity10(LotteryCalculatorActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards taps on selectedMatchCount to matchCountClick.
            activity.matchCountClick(arg0);
        }
    }
    public static class SubtractClickListener implements android.view.View.OnClickListener{
        public LotteryCalculatorActivity activity;

        public SubtractClickListener setActivity7(LotteryCalculatorActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards taps on subtract to subtractClick.
            activity.subtractClick(arg0);
        }
    }
    public static class GateClickListener implements android.view.View.OnClickListener{
        public LotteryCalculatorActivity activity;

        public GateClickListener setActivity8(LotteryCalculatorActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards taps on the gate layout to gateClick.
            activity.gateClick(arg0);
        }
    }
    public static class SaveClickListener implements android.view.View.OnClickListener{
        public LotteryCalculatorActivity activity;

        public SaveClickListener setActivity5(LotteryCalculatorActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards taps on save to saveClick.
            activity.saveClick(arg0);
        }
    }
    public static class MultipleClickListener implements android.view.View.OnClickListener{
        public LotteryCalculatorActivity activity;

        public MultipleClickListener setActivity9(LotteryCalculatorActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards taps on multipleTv to multipleClick.
            activity.multipleClick(arg0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.app.alescore.LotteryCalculatorActivity activity = mActivity;



        // The activity is read at refresh time, so a refresh after setActivity(null) does nothing.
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
