/*
 * Keeps the explore-model screen in step with its activity and model type. Each setter stores a
 * value, sets a bit in mDirtyFlags and requests a rebind. executeBindings consumes those bits and
 * touches only the affected views: the title text from the model type, the buy and help click
 * handlers from the activity, and, on a full rebind, the back click and pull-to-refresh hooks.
 * Back taps and refreshes arrive through the two callback methods, which read mActivity when the
 * event fires and call into it only if it is non-null. Two small listener classes are reused
 * across rebinds and pointed at the current activity.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.alescore.generated.callback.OnRefreshListener;
import com.dxvs.android.R;

import unnamed.ClickCallback;

public class ActExploreModelBindingImpl extends ActExploreModelBinding implements ClickCallback.ClickCallbackListener, OnRefreshListener.RefreshCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 9 hold views without expressions. Slots 0 to 5 hold the root and the views
        // that get bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.bottomLayout, 8);
        sViewsWithIds.put(R.id.bottomBuyHint, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private ShowHelpClickListener mActivityShowHelpAndroidViewViewOnClickListener;
    private BuyClickListener mActivityBuyClickAndroidViewViewOnClickListener;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback11;

    public ActExploreModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the highest slot (9) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActExploreModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot, for example refreshLayout in slot 4, bottomBuy in slot 5
        // and titleTv in slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.backIv.setTag(null);
        this.bottomBuy.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.rightIv.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ClickCallback(this, 1);
        // Source ids 1 and 2 tell the two callbacks apart. Each handler method here ignores the id
        // because there is only one source of each kind.
        mCallback11 = new com.app.alescore.generated.callback.OnRefreshListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks 0x5 and 0x6, so a full rebind also recomputes the title
                // and resets the buy and help listeners.
                mDirtyFlags = 0x4L;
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
        if (8 == variableId) {
            // Unboxing the Object throws NullPointerException for null and ClassCastException for
            // anything that is not an Integer.
            setModelType((int) variable);
        }
        else if (1 == variableId) {
            setActivity((com.app.alescore.ExploreModelInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModelType(int ModelType) {
        this.mModelType = ModelType;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0x5, so a new model type recomputes just the title. For
            // example, 0x1 & 0x6 is zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.app.alescore.ExploreModelInfoActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0x6, so a new activity resets just the buy and help click
            // listeners.
            mDirtyFlags |= 0x2L;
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
        int modelType = mModelType;
        java.lang.String modelTypeName = null;
        com.app.alescore.ExploreModelInfoActivity activity = mActivity;
        BuyClickListener activityBuyClickListener = null;
        ShowHelpClickListener activityShowHelpClickListener = null;

        // Runs when the model type changed or a full rebind is pending. The name is looked up with
        // the root view's context.
        if ((dirtyFlags & 0x5L) != 0) {
            modelTypeName = com.app.alescore.util.UI.getModelTypeName(getRoot().getContext(), modelType);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no activity, both listener locals stay null, so the step below removes the buy
            // and help click handlers.
            if (activity != null) {
                // listener wrappers are created once and reused
                if (mActivityShowHelpAndroidViewViewOnClickListener == null) {
                    mActivityShowHelpAndroidViewViewOnClickListener = new ShowHelpClickListener();
                }
                // setValue returns null for a null activity and the wrapper itself otherwise, so a
                // listener is installed only when it has a target.
                activityShowHelpClickListener = mActivityShowHelpAndroidViewViewOnClickListener.setValue(activity);
                if (mActivityBuyClickAndroidViewViewOnClickListener == null) {
                    mActivityBuyClickAndroidViewViewOnClickListener = new BuyClickListener();
                }
                activityBuyClickListener = mActivityBuyClickAndroidViewViewOnClickListener.setValue(activity);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.bottomBuy.setOnClickListener(activityBuyClickListener);
            this.rightIv.setOnClickListener(activityShowHelpClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.backIv.setOnClickListener(mCallback10);
            // bindRefresh receives the refresh callback, whose handler calls initNet on the
            // current activity.
            com.app.alescore.util.BindingUtils.bindRefresh(this.refreshLayout, mCallback11);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, modelTypeName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean activityJavaLangObjectNull = false;
        com.app.alescore.ExploreModelInfoActivity activity = mActivity;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onBackPressed();
        }
    }
    /**
     * Keeps the target activity in a public field and forwards each click to showHelp.
     * executeBindings installs it only after setValue has been given a non-null activity.
     */
    public static class ShowHelpClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.ExploreModelInfoActivity value;
        public ShowHelpClickListener setValue(com.app.alescore.ExploreModelInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.showHelp(arg0);
        }
    }
    /**
     * Same pattern as ShowHelpClickListener, forwarding clicks to buyClick.
     */
    public static class BuyClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.ExploreModelInfoActivity value;
        public BuyClickListener setValue(com.app.alescore.ExploreModelInfoActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.buyClick(arg0);
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        boolean activityJavaLangObjectNull = false;
        // Reads mActivity once. A refresh with no activity set calls nothing.
        com.app.alescore.ExploreModelInfoActivity activity = mActivity;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.initNet();
        }
    }
    // dirty flag: 0x1 modelType, 0x2 activity, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
