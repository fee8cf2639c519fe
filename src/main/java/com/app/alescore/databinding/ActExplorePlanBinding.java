/*
 * Declares the typed handle for the explore-plan layout: six public final fields and static
 * factories that inflate or bind R.layout.act_explore_plan. It declares no bindable variables, so
 * callers use it only to reach views. One field is itself a binding for an included title layout
 * rather than a view, and the subclass keeps that nested binding in step.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ActExplorePlanBinding extends ViewDataBinding {

    /**
     * The views arrive already located, and titleLayout arrives as a ready-made binding. All six
     * are stored unchanged for direct access.
     */
    public ActExplorePlanBinding(Object _bindingComponent, View _root, int localFieldCount
        , @NonNull com.app.alescore.widget.SafeTextView labelTv
        , @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
        , @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , @NonNull com.app.alescore.widget.SafeTextView rewardSort
        , @NonNull com.app.alescore.databinding.LayoutCommonTitleViewBinding titleLayout
        , @NonNull com.app.alescore.widget.SafeTextView winRateSort
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.labelTv = labelTv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rewardSort = rewardSort;
        this.titleLayout = titleLayout;
        this.winRateSort = winRateSort;
    }

    // views
    @NonNull
    public final com.app.alescore.widget.SafeTextView labelTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final com.app.alescore.widget.SafeTextView rewardSort;
    /**
     * This is a binding, not a view: reach its views through its own fields or its root.
     */
    @NonNull
    public final com.app.alescore.databinding.LayoutCommonTitleViewBinding titleLayout;
    @NonNull
    public final com.app.alescore.widget.SafeTextView winRateSort;

    @NonNull
    public static ActExplorePlanBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil, which can be null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActExplorePlanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and without attaching.
        return (ActExplorePlanBinding)androidx.databinding.ViewDataBinding
            .inflateInternal(inflater, R.layout.act_explore_plan, null, false, _bindingComponent);
    }
    @NonNull
    public static ActExplorePlanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent only supplies layout params.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActExplorePlanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
        return (ActExplorePlanBinding)androidx.databinding.ViewDataBinding
            .inflateInternal(inflater, R.layout.act_explore_plan, parent, attachToParent, _bindingComponent);
    }
    public static ActExplorePlanBinding bind(@NonNull android.view.View view) {
        // Wraps a view that was already inflated from act_explore_plan.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActExplorePlanBinding bind(@NonNull android.view.View view, @Nullable Object _bindingComponent) {
        return (ActExplorePlanBinding)bind(_bindingComponent, view, R.layout.act_explore_plan);
    }
}
