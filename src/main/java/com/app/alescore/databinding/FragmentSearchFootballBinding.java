/*
 * Gives typed access to the four id-bearing views of fragment_search_football. These are a text
 * input, an ImageView, a LinearLayout and a TextView, and they carry the same ids and types as the
 * expert search binding. The static inflate methods create the tree and bind wraps an existing
 * one, each keyed by R.layout.fragment_search_football. FragmentSearchFootballBindingImpl passes
 * the views into the constructor in slot order.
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
 * Typed holder for fragment_search_football.
 */
public abstract class FragmentSearchFootballBinding extends ViewDataBinding {
    /**
     * Slot 1; an ImageView whose click handling is set by callers.
     */
    @NonNull
    public final ImageView clearIv;
    /**
     * Slot 2; the editable field that callers read.
     */
    @NonNull
    public final EditText searchInput;
    /**
     * Slot 3; a LinearLayout inside the root, not the root itself.
     */
    @NonNull
    public final LinearLayout searchView;
    /**
     * Slot 4; a TextView.
     */
    @NonNull
    public final TextView startSearch;

    /**
     * Parameter order must stay aligned with the casts in FragmentSearchFootballBindingImpl.
     */
    public FragmentSearchFootballBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView clearIv, EditText searchInput, LinearLayout searchView, TextView startSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearIv = clearIv;
        this.searchInput = searchInput;
        this.searchView = searchView;
        this.startSearch = startSearch;
    }

    @NonNull
    public static FragmentSearchFootballBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which is null unless one was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchFootballBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root only provides layout params for the returned tree.
        return ViewDataBinding.<FragmentSearchFootballBinding>inflateInternal(inflater, R.layout.fragment_search_football, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchFootballBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSearchFootballBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the root.
        return ViewDataBinding.<FragmentSearchFootballBinding>inflateInternal(inflater, R.layout.fragment_search_football, null, false, component);
    }

    public static FragmentSearchFootballBinding bind(@NonNull View view) {
        // Wraps an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchFootballBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is valid only for a view inflated from fragment_search_football, since the
        // lookup is keyed by that layout id.
        return (FragmentSearchFootballBinding)bind(component, view, R.layout.fragment_search_football);
    }
}
