/*
 * Declares the typed handle for the explore-model layout: public final fields for its nine views,
 * two bindable variables (the activity and an int model type) with getters, and static factories
 * that inflate or bind R.layout.act_explore_model. The setters are abstract, so a subclass decides
 * how a change is recorded and reflected in the views. The factories pass the work to
 * ViewDataBinding and cast its result to this type. Callers then set the activity and model type
 * to drive the screen.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ActExploreModelBinding extends ViewDataBinding {
    // variables
    @androidx.databinding.Bindable
    protected com.app.alescore.ExploreModelInfoActivity mActivity;
    /**
     * Holds 0 until setModelType is called, because an int has no null state.
     */
    @androidx.databinding.Bindable
    protected int mModelType;

    /**
     * localFieldCount tells the base class how many observable fields the subclass watches. The
     * views arrive already found in the inflated tree and are stored unchanged.
     */
    public ActExploreModelBinding(Object _bindingComponent, View _root, int localFieldCount
        , @NonNull android.widget.ImageView backIv
        , @NonNull com.app.alescore.widget.SafeTextView bottomBuy
        , @NonNull com.app.alescore.widget.SafeTextView bottomBuyHint
        , @NonNull android.widget.LinearLayout bottomLayout
        , @NonNull androidx.recyclerview.widget.RecyclerView recyclerView
        , @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , @NonNull android.widget.ImageView rightIv
        , @NonNull com.app.alescore.widget.SafeTextView titleTv
        , @NonNull android.widget.LinearLayout titleView
    ) {
        super(_bindingComponent, _root, localFieldCount);
        this.backIv = backIv;
        this.bottomBuy = bottomBuy;
        this.bottomBuyHint = bottomBuyHint;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rightIv = rightIv;
        this.titleTv = titleTv;
        this.titleView = titleView;
    }
    /**
     * Abstract so the implementation can mark its dirty bit and request a rebind along with
     * storing the field.
     */
    public abstract void setActivity(@Nullable com.app.alescore.ExploreModelInfoActivity activity);
    @Nullable
    public com.app.alescore.ExploreModelInfoActivity getActivity() {
        return mActivity;
    }

    /**
     * Same contract as setActivity. Because the value is a primitive, a caller cannot clear it,
     * only change it.
     */
    public abstract void setModelType(int modelType);
    public int getModelType() {
        return mModelType;
    }

    // views
    @NonNull
    public final android.widget.ImageView backIv;
    @NonNull
    public final com.app.alescore.widget.SafeTextView bottomBuy;
    @NonNull
    public final com.app.alescore.widget.SafeTextView bottomBuyHint;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.ImageView rightIv;
    @NonNull
    public final com.app.alescore.widget.SafeTextView titleTv;
    @NonNull
    public final android.widget.LinearLayout titleView;

    @NonNull
    public static ActExploreModelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component registered with DataBindingUtil, which can be null when none
        // was set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActExploreModelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // resolved against any container.
        return (ActExploreModelBinding)androidx.databinding.ViewDataBinding
            .inflateInternal(inflater, R.layout.act_explore_model, null, false, _bindingComponent);
    }
    @NonNull
    public static ActExploreModelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // When attachToParent is false, the parent is used only to build the root's layout params.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActExploreModelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
        return (ActExploreModelBinding)androidx.databinding.ViewDataBinding
            .inflateInternal(inflater, R.layout.act_explore_model, parent, attachToParent, _bindingComponent);
    }
    public static ActExploreModelBinding bind(@NonNull android.view.View view) {
        // Attaches to a view already inflated from act_explore_model instead of inflating a new
        // one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActExploreModelBinding bind(@NonNull android.view.View view, @Nullable Object _bindingComponent) {
        return (ActExploreModelBinding)bind(_bindingComponent, view, R.layout.act_explore_model);
    }
}
