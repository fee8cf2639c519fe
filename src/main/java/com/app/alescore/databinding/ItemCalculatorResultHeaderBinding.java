/*
 * Declares the typed view holder for item_calculator_result_header, which exposes five TextViews,
 * along with the static factories that produce it. Every inflate and bind entry point ends in
 * ViewDataBinding with R.layout.item_calculator_result_header, so callers get a binding matched to
 * that layout. The overloads without a component argument fill it from
 * DataBindingUtil.getDefaultComponent().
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
 * Typed holder for item_calculator_result_header.
 */
public abstract class ItemCalculatorResultHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView bonusTv;
    @NonNull
    public final TextView gateTv;
    @NonNull
    public final TextView headerSportType;
    @NonNull
    public final TextView multipleTv;
    @NonNull
    public final TextView noteTv;

    /**
     * Subclasses must pass the five TextViews in this order. All share one type, so a swapped
     * argument compiles and binds the wrong view.
     */
    public ItemCalculatorResultHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bonusTv, TextView gateTv, TextView headerSportType, TextView multipleTv, TextView noteTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bonusTv = bonusTv;
        this.gateTv = gateTv;
        this.headerSportType = headerSportType;
        this.multipleTv = multipleTv;
        this.noteTv = noteTv;
    }

    @NonNull
    public static ItemCalculatorResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCalculatorResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCalculatorResultHeaderBinding>inflateInternal(inflater, R.layout.item_calculator_result_header, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCalculatorResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCalculatorResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCalculatorResultHeaderBinding>inflateInternal(inflater, R.layout.item_calculator_result_header, null, false, component);
    }

    public static ItemCalculatorResultHeaderBinding bind(@NonNull View view) {
        // The view must be the root of an item_calculator_result_header layout; the result is cast
        // to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCalculatorResultHeaderBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemCalculatorResultHeaderBinding)bind(component, view, R.layout.item_calculator_result_header);
    }
}
