/*
 * Connects the expert-package screen layout to its activity and ViewPager adapter, and updates the
 * views through dirty-flag rebinding. The constructor maps the inflated view tree into a bindings
 * array, passes the views to the parent class, installs a back-button click callback and marks
 * everything dirty. Each setter stores its variable, sets its bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears the flags under the lock and updates only the
 * views those bits touch. Back-icon taps return through _internalCallbackOnClick, which reads the
 * activity at the moment of the tap.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

import unnamed.ClickCallback;

public class ActExpertPackageBindingImpl extends ActExpertPackageBinding implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expression get fixed slots 4 to 7, so mapBindings
        // knows where to put them. Slots 0 to 3 hold the root and the views that get bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusView, 4);
        sViewsWithIds.put(R.id.titleView, 5);
        sViewsWithIds.put(R.id.leftTab, 6);
        sViewsWithIds.put(R.id.rightTab, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ActExpertPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size: the highest slot used (7) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActExpertPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot its view got from mapBindings, for example leftTab in slot
        // 6 and viewPager in slot 3. The 0 means no observable local fields are watched, which is
        // why onFieldChange just returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (com.angcyo.tablayout.DslTabLayout) bindings[2]
            );
        // Clears the tags on the bound views once their bindings array entries are filled.
        this.backIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager.setTag(null);
        this.xTabLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickCallback(this, 1);
        // Construction ends with the full-rebind bit set, so the first executeBindings wires the
        // back click, the tab-to-pager link and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed, because 0x4 already satisfies every mask in
                // executeBindings. For example, 0x4 & 0x6 is non-zero, so the adapter is applied
                // as well.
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
        // Returns false for any id other than 1 and 11, so a caller can tell that this binding did
        // not take the value.
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.app.alescore.BaseActivity) variable);
        }
        else if (11 == variableId) {
            setViewPagerAdapter((androidx.fragment.app.FragmentPagerAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.app.alescore.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // executeBindings tests only 0x4 and 0x6, so a new activity changes no view. The back
            // callback picks it up by reading mActivity when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewPagerAdapter(@Nullable androidx.fragment.app.FragmentPagerAdapter ViewPagerAdapter) {
        this.mViewPagerAdapter = ViewPagerAdapter;
        synchronized(this) {
            // With only 0x2 set, just the bindAdapter step runs: 0x2 & 0x6 is non-zero, but 0x2 &
            // 0x4 is zero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one synchronized block. A setter that runs concurrently
        // either gets in before and is applied now, or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the step below uses a single value even if a setter runs in
        // the meantime.
        androidx.fragment.app.FragmentPagerAdapter viewPagerAdapter = mViewPagerAdapter;

        // This one-time wiring runs only on a full rebind, never on later setter changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backIv.setOnClickListener(mCallback7);
            com.app.alescore.util.BindingUtils.bindViewPager(this.xTabLayout, this.viewPager);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.app.alescore.util.BindingUtils.bindAdapter(this.viewPager, viewPagerAdapter);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean activityJavaLangObjectNull = false;
        // mActivity is read once, so the null check and the call use the same reference. If no
        // activity is set, a back tap does nothing.
        com.app.alescore.BaseActivity activity = mActivity;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onBackPressed();
        }
    }
    // dirty flag: 0x1 activity, 0x2 viewPagerAdapter, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
