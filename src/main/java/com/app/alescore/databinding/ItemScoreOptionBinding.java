/*
 * Declares the typed holder for item_score_option, with factories to inflate or bind that layout.
 * It exposes a LinearLayout itemMain and two TextViews, nameTv and oddsTv. Every factory resolves
 * to ViewDataBinding with R.layout.item_score_option, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

/**
 * Typed holder for item_score_option.
 */
public abstract class ItemScoreOptionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemMain;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView oddsTv;

    /**
     * nameTv and oddsTv share a type, so a subclass must pass them in this order; swapping them
     * still compiles.
     */
    public ItemScoreOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemMain, TextView nameTv, TextView oddsTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemMain = itemMain;
        this.nameTv = nameTv;
        this.oddsTv = oddsTv;
    }

    @NonNull
    public static ItemScoreOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemScoreOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemScoreOptionBinding>inflateInternal(inflater, R.layout.item_score_option, root, attachToRoot, component);
    }

    @NonNull
    public static ItemScoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemScoreOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and does not attach, so the returned root is detached.
        return ViewDataBinding.<ItemScoreOptionBinding>inflateInternal(inflater, R.layout.item_score_option, null, false, component);
    }

    public static ItemScoreOptionBinding bind(@NonNull View view) {
        // view must be the root of an item_score_option layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemScoreOptionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the binding found for this layout id to this type.
        return (ItemScoreOptionBinding)bind(component, view, R.layout.item_score_option);
    }
}
