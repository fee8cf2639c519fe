/*
 * Abstract typed holder for act_first_collect. The static inflate and bind methods return an
 * implementation whose constructor hands in the layout's seven views, which are kept here as
 * public final fields. Every inflate overload ends in inflateInternal with
 * R.layout.act_first_collect, and the overloads without a component use DataBindingUtil's default
 * component.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dxvs.android.R;

/**
 * Typed holder for act_first_collect.
 */
public abstract class ActFirstCollectBinding extends ViewDataBinding {
    @NonNull
    public final TextView collectCount;
    @NonNull
    public final ImageView collectCountIv;
    @NonNull
    public final TextView okTv;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView skip;
    @NonNull
    public final TextView titleTv;

    /**
     * _localFieldCount is how many observed fields the subclass tracks; each view argument is
     * stored unchanged.
     */
    public ActFirstCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView collectCount, ImageView collectCountIv, TextView okTv, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView skip, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectCount = collectCount;
        this.collectCountIv = collectCountIv;
        this.okTv = okTv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.skip = skip;
        this.titleTv = titleTv;
    }

    @NonNull
    public static ActFirstCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root is passed through so its layout params apply to the new tree; with attachToRoot
        // true, the tree is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActFirstCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActFirstCollectBinding>inflateInternal(inflater, R.layout.act_first_collect, root, attachToRoot, component);
    }

    @NonNull
    public static ActFirstCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params are not resolved against one and the
        // tree stays detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActFirstCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActFirstCollectBinding>inflateInternal(inflater, R.layout.act_first_collect, null, false, component);
    }

    /**
     * Binds a view already inflated from act_first_collect instead of inflating a new tree.
     */
    public static ActFirstCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActFirstCollectBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base lookup is keyed by R.layout.act_first_collect, and its result is cast to this
        // type.
        return (ActFirstCollectBinding)bind(component, view, R.layout.act_first_collect);
    }
}
