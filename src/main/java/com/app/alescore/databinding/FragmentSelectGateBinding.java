/*
 * Gives typed access to the three id-bearing views of fragment_select_gate: a TextView, a plain
 * View and a RecyclerView. The static inflate overloads create the tree and bind wraps an existing
 * one. All of them call ViewDataBinding with R.layout.fragment_select_gate, and a subclass passes
 * the views into the constructor.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dxvs.android.R;

/**
 * Typed holder for fragment_select_gate.
 */
public abstract class FragmentSelectGateBinding extends ViewDataBinding {
    /**
     * Declared as a TextView in this layout, unlike the clearIv fields of the search bindings,
     * which are ImageViews.
     */
    @NonNull
    public final TextView clearIv;
    /**
     * Typed only as View, so callers can use just generic View methods such as click listeners.
     */
    @NonNull
    public final View closeView;
    /**
     * The caller must set a layout manager and adapter before it shows items.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields.
     */
    public FragmentSelectGateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView clearIv, View closeView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearIv = clearIv;
        this.closeView = closeView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentSelectGateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which is null unless one was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSelectGateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root supplies layout params; attachToRoot decides whether the tree is added to it.
        return ViewDataBinding.<FragmentSelectGateBinding>inflateInternal(inflater, R.layout.fragment_select_gate, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSelectGateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSelectGateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the tree comes back detached.
        return ViewDataBinding.<FragmentSelectGateBinding>inflateInternal(inflater, R.layout.fragment_select_gate, null, false, component);
    }

    public static FragmentSelectGateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSelectGateBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Works only for a view inflated from fragment_select_gate, since the lookup is keyed by
        // that layout id.
        return (FragmentSelectGateBinding)bind(component, view, R.layout.fragment_select_gate);
    }
}
