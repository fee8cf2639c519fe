/*
 * Concrete binding for act_prediction_info that wires user actions to the activity given through
 * setActivity. The back image and the refresh layout get fixed callbacks created once in the
 * constructor. Each callback reads mActivity when it fires and calls the activity only if it is
 * non-null. The buy view gets a BuyClickListener that is reused across binds and pointed at the
 * current activity. A two-bit dirty mask, guarded by this object's monitor, decides what
 * executeBindings rewrites: bit 0x2 covers the one-time listeners and bit 0x1 the
 * activity-dependent buy listener.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.PredictionInfoActivity;
import com.app.alescore.util.BindingUtils;
import com.dxvs.android.R;

/**
 * Implementing both callback interfaces lets the single-instance listeners created in the
 * constructor dispatch back here with their source id.
 */
public class ActPredictionInfoBindingImpl extends ActPredictionInfoBinding implements com.app.alescore.generated.callback.OnRefreshListener.RefreshCallback, unnamed.ClickCallback.ClickCallbackListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 3 are absent from the id table below; they hold the back image, the refresh
    // layout and the buy view, whose tags the constructor clears.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleView, 4);
    sViewsWithIds.put(R.id.titleTv, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.bottomLayout, 7);
    sViewsWithIds.put(R.id.bottomBuyHint, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Click handler for the back image, created once with source id 1.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback8;
  /**
   * Refresh handler for the refresh layout, created once with source id 2.
   */
  @Nullable
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback9;
  // listeners
  private BuyClickListener mBuyClickListener;

  public ActPredictionInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root plus eight views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActPredictionInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.app.alescore.widget.SafeTextView) bindings[3]
        , (com.app.alescore.widget.SafeTextView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (com.app.alescore.widget.SafeTextView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        );
    // Clears the tags that mapBindings used to locate the views that handlers are bound to.
    this.backIv.setTag(null);
    this.bottomBuy.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback9 = new com.app.alescore.generated.callback.OnRefreshListener(this, 2);
    // Both callbacks call back into this object, so they stay valid when the activity later
    // changes.
    mCallback8 = new unnamed.ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x2 is set. Because the buy step tests mask 0x3, a full invalidate still
        // rewrites the buy listener from the current activity.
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
        // 1 is the id of the "activity" variable
        if (1 == variableId) {
            // Passing an object of another type under this id throws ClassCastException at this
            // cast.
            setActivity((com.app.alescore.PredictionInfoActivity) variable);
        }
        else {
            // Any other id is reported as not handled.
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable com.app.alescore.PredictionInfoActivity Activity) {
    // The field is written before the dirty bit is set, so a pass triggered by that bit sees the
    // new value.
    this.mActivity = Activity;
    synchronized(this) {
        // Bit 0x1 marks only the activity-dependent work; the fixed back and refresh listeners are
        // not reinstalled.
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 1, the same id that setVariable uses for the activity.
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
      // The mask is copied and cleared under the lock, and the pass works on the copy. A
      // setActivity during the pass therefore schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The field is read once, so the whole pass uses one activity.
    PredictionInfoActivity activity = mActivity;
    BuyClickListener activityBuyClickOnBindingClassJavaLangObject = null;

    // Example: after setActivity alone the copy is 0x1, so this block and the buy step run but the
    // back and refresh listeners are left alone.
    if ((dirtyFlags & 0x3L) != 0) {
        if (activity != null) {
            // read activity::buyClick
            activityBuyClickOnBindingClassJavaLangObject = (mBuyClickListener == null) ? (mBuyClickListener = new BuyClickListener()) : mBuyClickListener;
            // withActivity returns the listener itself here, because the activity was checked to
            // be non-null.
            activityBuyClickOnBindingClassJavaLangObject = activityBuyClickOnBindingClassJavaLangObject.withActivity(activity);
        }
    }
    // Runs after invalidateAll (0x2) and on the first pass, when the mask starts with every bit
    // set.
    if ((dirtyFlags & 0x2L) != 0) {
        this.backIv.setOnClickListener(mCallback8);
        // Hands the refresh callback to the BindingUtils helper, which attaches it to the layout.
        BindingUtils.bindRefresh(this.refreshLayout, mCallback9);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null activity the value stays null, which removes any click listener from the buy
        // view.
        this.bottomBuy.setOnClickListener(activityBuyClickOnBindingClassJavaLangObject);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // activity
    com.app.alescore.PredictionInfoActivity activity = mActivity;
    // activity != null
    boolean activityJavaLangObjectNull = false;

    activityJavaLangObjectNull = (activity) != (null);
    // A back click before setActivity does nothing.
    if (activityJavaLangObjectNull) {
        activity.onBackPressed();
    }
  }
  @Override
  public final void _internalCallbackOnRefresh(int sourceId ) {
    // activity
    com.app.alescore.PredictionInfoActivity activity = mActivity;
    // activity != null
    boolean activityJavaLangObjectNull = false;

    activityJavaLangObjectNull = (activity) != (null);
    if (activityJavaLangObjectNull) {
        // A refresh calls initNet on the activity. sourceId is not consulted, since only one
        // refresh source exists.
        activity.initNet();
    }
  }
  // Listener Stub Implementations
  public static class BuyClickListener implements android.view.View.OnClickListener {
        public com.app.alescore.PredictionInfoActivity activity;
        @Override
        public void onClick(android.view.View arg0) {
            // No null check is made here; executeBindings installs this listener only after
            // withActivity has returned it for a non-null activity.
            this.activity.buyClick(arg0);
        }
        public BuyClickListener withActivity(com.app.alescore.PredictionInfoActivity activity) {
            this.activity = activity;
            // Returning null for a null activity lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return activity == null ? null : this;
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
