/*
 * Declares the typed holder for item_exclusive_gen_info, which exposes no views, together with its
 * inflate and bind factories. Every factory resolves to ViewDataBinding with
 * R.layout.item_exclusive_gen_info. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Typed holder for item_exclusive_gen_info.
 */
public abstract class ItemExclusiveGenInfoBinding extends ViewDataBinding {
    /**
     * Only forwards to ViewDataBinding; a subclass supplies the local field count.
     */
    public ItemExclusiveGenInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemExclusiveGenInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view joins root; otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemExclusiveGenInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemExclusiveGenInfoBinding>inflateInternal(inflater, R.layout.item_exclusive_gen_info, root, attachToRoot, component);
    }

    @NonNull
    public static ItemExclusiveGenInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemExclusiveGenInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and does not attach, so the returned view is detached.
        return ViewDataBinding.<ItemExclusiveGenInfoBinding>inflateInternal(inflater, R.layout.item_exclusive_gen_info, null, false, component);
    }

    public static ItemExclusiveGenInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemExclusiveGenInfoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Expects the root view of item_exclusive_gen_info and casts the resulting binding to this
        // type.
        return (ItemExclusiveGenInfoBinding)bind(component, view, R.layout.item_exclusive_gen_info);
    }
}
