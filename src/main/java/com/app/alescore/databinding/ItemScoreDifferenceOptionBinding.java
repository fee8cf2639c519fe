/*
 * Declares the typed holder for item_score_difference_option, which holds a LinearLayout itemMain
 * and a TextView nameTv, plus inflate and bind factories. Every factory resolves to
 * ViewDataBinding with R.layout.item_score_difference_option. The overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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
 * Typed holder for item_score_difference_option.
 */
public abstract class ItemScoreDifferenceOptionBinding extends ViewDataBinding {
    /**
     * itemMain receives the view a subclass passes first; in ItemScoreDifferenceOptionBindingImpl
     * that is the root of the layout.
     */
    @NonNull
    public final LinearLayout itemMain;
    @NonNull
    public final TextView nameTv;

    /**
     * Arguments are stored in the fields unchanged. The two types differ, so swapping them would
     * not compile.
     */
    public ItemScoreDifferenceOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemMain, TextView nameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemMain = itemMain;
        this.nameTv = nameTv;
    }

    @NonNull
    public static ItemScoreDifferenceOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new view to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemScoreDifferenceOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemScoreDifferenceOptionBinding>inflateInternal(inflater, R.layout.item_score_difference_option, root, attachToRoot, component);
    }

    @NonNull
    public static ItemScoreDifferenceOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemScoreDifferenceOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching, so the root comes back detached.
        return ViewDataBinding.<ItemScoreDifferenceOptionBinding>inflateInternal(inflater, R.layout.item_score_difference_option, null, false, component);
    }

    public static ItemScoreDifferenceOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemScoreDifferenceOptionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // view must be the root of item_score_difference_option; the binding found for it is cast
        // to this type.
        return (ItemScoreDifferenceOptionBinding)bind(component, view, R.layout.item_score_difference_option);
    }
}
