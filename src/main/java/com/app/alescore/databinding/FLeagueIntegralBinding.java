/*
 * Gives typed access to the views of the f_league_integral layout, which here is a single
 * RecyclerView. An instance comes from one of two paths: the static inflate overloads build a new
 * view tree, and bind attaches to a tree already inflated from this layout. Both paths end in a
 * ViewDataBinding helper keyed by R.layout.f_league_integral, and the concrete subclass assigns
 * the field from the views it maps.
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

import com.dxvs.android.R;

/**
 * Typed holder for f_league_integral.
 */
public abstract class FLeagueIntegralBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view mapped by id, so callers can use it without
     * null checks for the binding's lifetime.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observed fields;
     * FLeagueIntegralBindingImpl passes 0.
     */
    public FLeagueIntegralBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FLeagueIntegralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, which is null unless one was
        // installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FLeagueIntegralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the new tree is returned
        // unattached.
        return ViewDataBinding.<FLeagueIntegralBinding>inflateInternal(inflater, R.layout.f_league_integral, root, attachToRoot, component);
    }

    @NonNull
    public static FLeagueIntegralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FLeagueIntegralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root's XML layout params are not resolved against any
        // container.
        return ViewDataBinding.<FLeagueIntegralBinding>inflateInternal(inflater, R.layout.f_league_integral, null, false, component);
    }

    public static FLeagueIntegralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FLeagueIntegralBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on view having been inflated from f_league_integral, since the lookup is
        // keyed by that layout id.
        return (FLeagueIntegralBinding)bind(component, view, R.layout.f_league_integral);
    }
}
