/*
 * Wraps the item_view_space layout, whose only exposed view is viewSpace, and provides static
 * factories to inflate it or bind an existing view to it.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

/**
 * Typed holder for item_view_space.
 */
public abstract class ItemViewSpaceBinding extends ViewDataBinding {
    /**
     * The subclass fills this from mapBindings slot 0, so it is the root view of the layout
     * itself.
     */
    @NonNull
    public final View viewSpace;

    public ItemViewSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount, View viewSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewSpace = viewSpace;
    }

    @NonNull
    public static ItemViewSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and inflates R.layout.item_view_space under root,
        // attaching only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemViewSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemViewSpaceBinding>inflateInternal(inflater, R.layout.item_view_space, root, attachToRoot, component);
    }

    @NonNull
    public static ItemViewSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemViewSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent; the returned root is not attached anywhere.
        return ViewDataBinding.<ItemViewSpaceBinding>inflateInternal(inflater, R.layout.item_view_space, null, false, component);
    }

    public static ItemViewSpaceBinding bind(@NonNull View view) {
        // Wraps an already inflated item_view_space view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewSpaceBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Builds the binding for this layout id and casts it to this type.
        return (ItemViewSpaceBinding)bind(component, view, R.layout.item_view_space);
    }
}
