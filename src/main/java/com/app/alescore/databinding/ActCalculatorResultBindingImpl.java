/*
 * Binds the calculator result screen. It maps the inflated layout into ten slots and embeds the
 * shared title layout as an included binding. It also wires the again, save and share views to
 * click listeners that forward to the CalculatorResultActivity given to setActivity. setActivity
 * and changes reported by the title binding set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock, reattaches the three listeners
 * when the activity bit or the full-rebind bit is set, and lets the title binding apply its own
 * pending work.
 */
package com.app.alescore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.app.alescore.CalculatorResultActivity;
import com.dxvs.android.R;

public class ActCalculatorResultBindingImpl extends ActCalculatorResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root owns ten slots in the bindings array: slot 0 is the root, slot 4 holds the
        // included title layout, slots 5 to 9 hold the id-mapped views below, and slots 1 to 3
        // hold the remaining bound views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Only the root (index 0) has an include: one layout_common_title_view, stored in slot 4
        // and later handed to the superclass as the title binding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_title_view"},
            new int[] {4},
            new int[] {R.layout.layout_common_title_view});
        // Views that need only a field reference, not a binding expression, are found by resource
        // id and placed in these fixed slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.bottomLayout, 6);
        sViewsWithIds.put(R.id.appendView, 7);
        sViewsWithIds.put(R.id.qrCode, 8);
        sViewsWithIds.put(R.id.shareLogo, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private SaveClickListener mSaveClickListener;
    private ShareClickListener mShareClickListener;
    private AgainClickListener mAgainClickListener;

    /**
     * mapBindings walks the root view tree once and fills a ten-element array according to
     * sIncludes and sViewsWithIds, so the private constructor can cast each slot to its view type.
     */
    public ActCalculatorResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActCalculatorResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the included title binding,
        // whose changes arrive through onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (com.app.alescore.databinding.LayoutCommonTitleViewBinding) bindings[4]
            );
        // The tags on the bound views are cleared once the views have been located.
        this.again.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.save.setTag(null);
        this.share.setTag(null);
        // Marks titleLayout as owned by this binding, so its rebinding is driven from here through
        // executeBindingsOn.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Starts with the full-rebind flag set, so the first pass runs even before any activity
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: flag 2 (0x4) alone stands for a full rebind.
                // executeBindings treats it like an activity change because it tests the mask 0x6.
                mDirtyFlags = 0x4L;
        }
        // The included title binding keeps its own dirty state, so it has to be invalidated
        // separately.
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
        // Pending work in the title layout counts as pending here too, because executeBindings
        // flushes it.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the activity, and any other id returns false as unhandled. A value of
        // the wrong type fails on the cast with ClassCastException.
        if (1 == variableId) {
            setActivity((CalculatorResultActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable CalculatorResultActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 1 (0x2) marks the activity as changed. The lock is the same monitor
            // executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 1 changed before scheduling the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same lifecycle owner, so both follow one lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included title binding registered in the constructor.
            case 0 :
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutCommonTitleViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.app.alescore.databinding.LayoutCommonTitleViewBinding TitleLayout, int fieldId) {
        // Only fieldId 0 from the title binding sets flag 0 (0x1) and returns true; other ids are
        // ignored. Flag 0 alone never reattaches the listeners, since executeBindings tests 0x6.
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
        // The flags are copied and cleared in one locked step. A setActivity that lands during the
        // pass therefore sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The activity is read once into a local, so the whole pass works with a single value.
        com.app.alescore.CalculatorResultActivity activity = mActivity;
        ShareClickListener shareClickAndroidViewViewOnClickListener = null;
        SaveClickListener saveClickAndroidViewViewOnClickListener = null;
        AgainClickListener againClickAndroidViewViewOnClickListener = null;

        // Example: after only setActivity, dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so the
        // listeners are rebuilt. After only a title change it is 0x1, and 0x1 & 0x6 is 0, so the
        // listeners stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null activity all three locals stay null, so the calls below clear any
                // click listeners attached earlier. Otherwise each listener object is created once
                // and reused, with only its target activity replaced.
                if (activity != null) {
                    // read Activity::saveClick
                    saveClickAndroidViewViewOnClickListener = (((mSaveClickListener == null) ? (mSaveClickListener = new SaveClickListener()) : mSaveClickListener).setActivity4(activity));
                    // read Activity::shareClick
                    shareClickAndroidViewViewOnClickListener = (((mShareClickListener == null) ? (mShareClickListener = new ShareClickListener()) : mShareClickListener).setActivity2(activity));
                    // read Activity::againClick
                    againClickAndroidViewViewOnClickListener = (((mAgainClickListener == null) ? (mAgainClickListener = new AgainClickListener()) : mAgainClickListener).setActivity3(activity));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.again.setOnClickListener(againClickAndroidViewViewOnClickListener);
            this.save.setOnClickListener(saveClickAndroidViewViewOnClickListener);
            this.share.setOnClickListener(shareClickAndroidViewViewOnClickListener);
        }
        // This runs on every pass, whatever the flags, so pending title-layout changes are always
        // applied.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    public static class AgainClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.CalculatorResultActivity value;
        /**
         * Stores the target and returns this, or null when the target is null. The result goes
         * straight to setOnClickListener, so this listener is attached only with a non-null
         * activity.
         */
        public AgainClickListener setActivity3(com.app.alescore.CalculatorResultActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the activity's againClick.
            this.value.againClick(arg0); 
        }
    }
    public static class ShareClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.CalculatorResultActivity value;
        /**
         * Same contract as setActivity3: returns null for a null activity, so no listener is
         * attached then.
         */
        public ShareClickListener setActivity2(com.app.alescore.CalculatorResultActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the activity's shareClick.
            this.value.shareClick(arg0); 
        }
    }
    public static class SaveClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.CalculatorResultActivity value;
        /**
         * Same contract as setActivity3: returns null for a null activity, so no listener is
         * attached then.
         */
        public SaveClickListener setActivity4(com.app.alescore.CalculatorResultActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the activity's saveClick.
            this.value.saveClick(arg0); 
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
