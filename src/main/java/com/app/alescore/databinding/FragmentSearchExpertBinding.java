/*
 * Gives typed access to the four id-bearing views of fragment_search_expert. These are an input
 * field, an ImageView, a LinearLayout container and a TextView. Instances come from inflate, which
 * builds the tree, or bind, which wraps an existing one, both keyed by
 * R.layout.fragment_search_expert. FragmentSearchExpertBindingImpl supplies the views in
 * constructor order, and callers attach text handling and clicks themselves.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

/**
 * Typed holder for fragment_search_expert.
 */
public abstract class FragmentSearchExpertBinding extends ViewDataBinding {
    /**
     * Filled from slot 1; an ImageView in this layout.
     */
    @NonNull
    public final ImageView clearIv;
    /**
     * The text field; reading or watching its text is up to the caller.
     */
    @NonNull
    public final EditText searchInput;
    /**
     * Filled from slot 3; a LinearLayout that is not the root.
     */
    @NonNull
    public final LinearLayout searchView;
    /**
     * Filled from slot 4; a TextView, so click handling is set by the caller.
     */
    @NonNull
    public final TextView startSearch;

    /**
     * Argument order must match the slot casts in FragmentSearchExpertBindingImpl.
     */
    public FragmentSearchExpertBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView clearIv, EditText searchInput, LinearLayout searchView, TextView startSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearIv = clearIv;
        this.searchInput = searchInput;
        this.searchView = searchView;
        this.startSearch = startSearch;
    }

    @NonNull
    public static FragmentSearchExpertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which is null unless one was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchExpertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // root supplies layout params; the tree is added to it only when attachToRoot is true.
        return ViewDataBinding.<FragmentSearchExpertBinding>inflateInternal(inflater, R.layout.fragment_search_expert, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchExpertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchExpertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached with no parent container.
        return ViewDataBinding.<FragmentSearchExpertBinding>inflateInternal(inflater, R.layout.fragment_search_expert, null, false, component);
    }

    public static FragmentSearchExpertBinding bind(@NonNull View view) {
        // Uses the default component for an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchExpertBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Requires a view inflated from fragment_search_expert, since the lookup is keyed by that
        // layout id.
        return (FragmentSearchExpertBinding)bind(component, view, R.layout.fragment_search_expert);
    }
}
