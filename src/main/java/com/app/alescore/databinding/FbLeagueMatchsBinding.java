/*
 * Gives typed access to the views of fb_league_matchs: two RecyclerViews and the
 * SwipeRefreshLayout around them. The inflate overloads create the tree and bind wraps an existing
 * one, all routed through ViewDataBinding with R.layout.fb_league_matchs.
 * FbLeagueMatchsBindingImpl supplies the three views in constructor order.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dxvs.android.R;

/**
 * Typed holder for fb_league_matchs.
 */
public abstract class FbLeagueMatchsBinding extends ViewDataBinding {
    /**
     * Found by id through slot 1 of the mapped views.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Found by id through slot 2; it is a separate list from recyclerView in the same layout.
     */
    @NonNull
    public final RecyclerView recyclerViewSaiCheng;
    /**
     * This is the layout's root view, passed in from slot 0 rather than looked up by id.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Argument order must match the casts in FbLeagueMatchsBindingImpl, because each slot is cast
     * to the type at its position.
     */
    public FbLeagueMatchsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, RecyclerView recyclerViewSaiCheng, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.recyclerViewSaiCheng = recyclerViewSaiCheng;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FbLeagueMatchsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which is null unless one was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FbLeagueMatchsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the new tree is added to root, and the binding is returned either
        // way.
        return ViewDataBinding.<FbLeagueMatchsBinding>inflateInternal(inflater, R.layout.fb_league_matchs, root, attachToRoot, component);
    }

    @NonNull
    public static FbLeagueMatchsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FbLeagueMatchsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, for callers that add the view themselves.
        return ViewDataBinding.<FbLeagueMatchsBinding>inflateInternal(inflater, R.layout.fb_league_matchs, null, false, component);
    }

    public static FbLeagueMatchsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FbLeagueMatchsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Valid only for a view inflated from fb_league_matchs, since the lookup is keyed by that
        // layout id.
        return (FbLeagueMatchsBinding)bind(component, view, R.layout.fb_league_matchs);
    }
}
