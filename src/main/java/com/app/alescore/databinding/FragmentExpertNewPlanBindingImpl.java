/*
 * Concrete binding that keeps the collect view in step with the collected flag and routes
 * pull-to-refresh to the fragment. Each setter stores its variable, sets a dirty bit (0x1 for
 * fragment, 0x2 for collected), notifies observers and requests a rebind. executeBindings then
 * snapshots and clears the flags under the object's lock and updates only the views whose inputs
 * changed. The refresh listener is built once in the constructor and attached on the first pass,
 * when invalidateAll's 0x4 bit is set. _internalCallbackOnRefresh reads mFragment at call time, so
 * a fragment set after the listener is attached is still used.
 */
package com.app.alescore.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.fragment.FragmentExpertNewPlan;
import com.app.alescore.generated.callback.OnRefreshListener;
import com.app.alescore.util.BindingUtils;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public class FragmentExpertNewPlanBindingImpl extends FragmentExpertNewPlanBinding implements OnRefreshListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.userName, 5);
        sViewsWithIds.put(R.id.winningStreakTag, 6);
        sViewsWithIds.put(R.id.winType, 7);
        sViewsWithIds.put(cn.jy.ad.sdk.R.id.desc, 8);
        sViewsWithIds.put(R.id.newPlan, 9);
        sViewsWithIds.put(R.id.newPlanIv, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Built once and reused, so every full pass attaches the same listener instance.
     */
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener refreshCallback;

    /**
     * 0x1 marks fragment, 0x2 marks collected, and 0x4 marks a full invalidation.
     */
    private long mDirtyFlags;

    public FragmentExpertNewPlanBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentExpertNewPlanBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 1 is collect and slot 2 is refreshLayout, the two views the pass writes to. Slot 0
        // is the root, and the mapped ids fill slots 3 to 11.
        super(bindingComponent, root, 0, (CardView) bindings[3], (SafeTextView) bindings[1], (SafeTextView) bindings[8], (ImageView) bindings[4], (SafeTextView) bindings[9], (ImageView) bindings[10], (RecyclerView) bindings[11], (SwipeRefreshLayout) bindings[2], (SafeTextView) bindings[5], (SafeTextView) bindings[7], (SafeTextView) bindings[6]);
        this.mDirtyFlags = -1L;
        this.collect.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        refreshCallback = new OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bits from earlier setters are dropped. 0x4 alone still
            // triggers both blocks of executeBindings, because each mask includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setCollected(boolean Collected) {
        this.mCollected = Collected;
        synchronized (this) {
            // OR keeps other pending bits, so setting both variables before a pass still produces
            // one combined update.
            mDirtyFlags |= 0x2L;
        }
        // 2 is the id setVariable matches for collected, and 6 below is the id for fragment.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable FragmentExpertNewPlan Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 6 and 2 select fragment and collected. Any other id returns false, telling the
        // caller this binding has no such variable.
        if (6 == variableId) {
            setFragment((FragmentExpertNewPlan) variable);
        }
        else if (2 == variableId) {
            // The unboxing cast throws if variable is null or is not a Boolean.
            setCollected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
        // Read after the flags are cleared. A later setCollected sets 0x2 again, so its value is
        // applied on the next pass.
        boolean collected = mCollected;
        String collectText = null;
        Drawable collectBackground = null;
        String collectTextColor = null;

        // Runs when collected changed or on a full invalidation. For example, true gives
        // R.string.following, c_100_line_eee_bg_f8f8f8 and #999999; false gives
        // R.string.add_collect, the selector drawable and #009223.
        if ((dirtyFlags & 0x6L) != 0) {
            if (collected) {
                dirtyFlags |= 0x10L | 0x40L | 0x100L;
            } else {
                dirtyFlags |= 0x8L | 0x20L | 0x80L;
            }
            collectText = this.collect.getResources().getString(collected ? R.string.following : R.string.add_collect);
            collectBackground = AppCompatResources.getDrawable(this.collect.getContext(),
                    collected ? R.drawable.c_100_line_eee_bg_f8f8f8 : R.drawable.selector_c_100_line_009223_bg_f5fff7);
            collectTextColor = collected ? "#999999" : "#009223";
        }
        // Uses the same mask as the block above, so the three values are never applied while they
        // are still null.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.collect, collectText);
            BindingUtils.bindTextColor(this.collect, collectTextColor);
            ViewBindingAdapter.setBackground(this.collect, collectBackground);
        }
        // Only a full invalidation attaches the listener, so setting fragment or collected does
        // not register it again.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingUtils.bindRefresh(this.refreshLayout, this.refreshCallback);
        }
    }

    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // Read into a local so one refresh sees a single value even if setFragment runs at the
        // same moment. Without a fragment the refresh triggers nothing.
        FragmentExpertNewPlan fragment = mFragment;
        if (fragment != null) {
            fragment.initNet();
        }
    }
}
