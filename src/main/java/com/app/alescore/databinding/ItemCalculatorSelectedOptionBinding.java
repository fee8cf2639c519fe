/*
 * Declares the typed holder for item_calculator_selected_option with two TextViews, label and
 * textView, and the factories that inflate or bind that layout. Each overload without a component
 * argument forwards to its deprecated twin using DataBindingUtil.getDefaultComponent(). That twin
 * calls ViewDataBinding with R.layout.item_calculator_selected_option.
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
 * Typed holder for item_calculator_selected_option.
 */
public abstract class ItemCalculatorSelectedOptionBinding extends ViewDataBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final TextView textView;

    /**
     * Both arguments are TextViews, so a subclass must pass label first and textView second; a
     * swap still compiles.
     */
    public ItemCalculatorSelectedOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.textView = textView;
    }

    @NonNull
    public static ItemCalculatorSelectedOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes attachToRoot through: true adds the new view to root, while false only uses root
        // for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCalculatorSelectedOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCalculatorSelectedOptionBinding>inflateInternal(inflater, R.layout.item_calculator_selected_option, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCalculatorSelectedOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCalculatorSelectedOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the returned root is detached.
        return ViewDataBinding.<ItemCalculatorSelectedOptionBinding>inflateInternal(inflater, R.layout.item_calculator_selected_option, null, false, component);
    }

    public static ItemCalculatorSelectedOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCalculatorSelectedOptionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the binding found for this layout; view should be the root inflated from
        // item_calculator_selected_option.
        return (ItemCalculatorSelectedOptionBinding)bind(component, view, R.layout.item_calculator_selected_option);
    }
}
