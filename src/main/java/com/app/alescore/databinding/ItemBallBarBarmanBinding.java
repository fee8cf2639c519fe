/*
 * Declares the typed holder for item_ball_bar_barman, with four view fields: an active flag view,
 * the root LinearLayout, a logo image and a name text. The subclass constructor assigns each field
 * once from the array that mapBindings fills. The inflate overloads without a component fetch the
 * default component and forward to the overloads that take one, which call inflateInternal with
 * this layout's id. bind attaches a holder to a view that is already inflated.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

/**
 * Typed holder for item_ball_bar_barman.
 */
public abstract class ItemBallBarBarmanBinding extends ViewDataBinding {
    /**
     * A plain View rather than a widget subclass, so only generic View operations apply to it.
     */
    @NonNull
    public final View activeFlag;
    /**
     * This is the layout's root view. The subclass fills it from slot 0 of the bindings array, not
     * from an id lookup.
     */
    @NonNull
    public final LinearLayout itemMain;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView name;

    /**
     * The view parameters follow the field order, and the subclass passes its array slots in that
     * order: 1, 0, 2, 3.
     */
    public ItemBallBarBarmanBinding(Object _bindingComponent, View _root, int _localFieldCount, View activeFlag, LinearLayout itemMain, ImageView logo, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeFlag = activeFlag;
        this.itemMain = itemMain;
        this.logo = logo;
        this.name = name;
    }

    @NonNull
    public static ItemBallBarBarmanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBallBarBarmanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // A null root with attachToRoot set to true returns the tree without attaching it.
        return ViewDataBinding.<ItemBallBarBarmanBinding>inflateInternal(inflater, R.layout.item_ball_bar_barman, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBallBarBarmanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBallBarBarmanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container.
        return ViewDataBinding.<ItemBallBarBarmanBinding>inflateInternal(inflater, R.layout.item_ball_bar_barman, null, false, component);
    }

    public static ItemBallBarBarmanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBallBarBarmanBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for views inflated from item_ball_bar_barman.
        return (ItemBallBarBarmanBinding)bind(component, view, R.layout.item_ball_bar_barman);
    }
}
