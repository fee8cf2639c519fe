/*
 * Exposes the single TextView of the item_select_gate layout and the static factories that inflate
 * or bind that layout into a typed binding. The root view is not a field here; the subclass keeps
 * it privately.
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

import com.dxvs.android.R;

/**
 * Typed holder for item_select_gate.
 */
public abstract class ItemSelectGateBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    /**
     * The text view is assigned once and stays the same for the binding's life.
     */
    public ItemSelectGateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static ItemSelectGateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and inflates R.layout.item_select_gate under
        // root, attaching only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectGateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemSelectGateBinding>inflateInternal(inflater, R.layout.item_select_gate, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSelectGateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectGateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the returned root itself.
        return ViewDataBinding.<ItemSelectGateBinding>inflateInternal(inflater, R.layout.item_select_gate, null, false, component);
    }

    public static ItemSelectGateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectGateBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Builds the binding for a view already inflated from this layout id and casts it to this
        // type.
        return (ItemSelectGateBinding)bind(component, view, R.layout.item_select_gate);
    }
}
