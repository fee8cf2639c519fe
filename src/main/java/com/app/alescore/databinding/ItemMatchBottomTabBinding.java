/*
 * Base type for the match bottom tab item layout, exposing its single TextView. The static inflate
 * and bind overloads all resolve to the library's inflateInternal or bind with the
 * item_match_bottom_tab layout id. Overloads without a component argument fill in
 * DataBindingUtil's default component.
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

abstract public class ItemMatchBottomTabBinding extends ViewDataBinding {
    /**
     * The subclass finds the view before calling; _localFieldCount is the number of observables
     * the subclass watches.
     */
    public  ItemMatchBottomTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public final TextView textView;

    @NonNull
    public static ItemMatchBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attachment is off, so the root gets no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMatchBottomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMatchBottomTabBinding>inflateInternal(inflater, com.dxvs.android.R.layout.item_match_bottom_tab, null, false, component);
    }

    @NonNull
    public static ItemMatchBottomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass a parent so that the root's layout params are created; with attachToRoot true the
        // view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMatchBottomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMatchBottomTabBinding>inflateInternal(inflater, com.dxvs.android.R.layout.item_match_bottom_tab, root, attachToRoot, component);
    }

    public static ItemMatchBottomTabBinding bind(@NonNull View view) {
        // For a view that is already inflated, this looks up the binding for this layout instead
        // of inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMatchBottomTabBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this binding type.
        return (ItemMatchBottomTabBinding)bind(component, view, com.dxvs.android.R.layout.item_match_bottom_tab);
    }
}
