/*
 * Base type for the match_team_gen item layout. It holds eight views: a label row (icon and text
 * in a LinearLayout), another LinearLayout, three TextViews (all, homeName, awayName) and a
 * RecyclerView. The constructor stores views supplied by a subclass. The static inflate and bind
 * overloads resolve to the library with the item_match_team_gen layout id, and the default
 * component is used when none is given.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

abstract public class ItemMatchTeamGenBinding extends ViewDataBinding {
    /**
     * Parameters are ordered alphabetically by field name; the subclass must pass views in this
     * order so that each field receives its own view.
     */
    public  ItemMatchTeamGenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView all
        , android.widget.TextView awayName
        , android.widget.LinearLayout filterView
        , androidx.recyclerview.widget.RecyclerView genRecycler
        , android.widget.TextView homeName
        , android.widget.ImageView labelIv
        , android.widget.TextView labelTv
        , android.widget.LinearLayout labelView
    ) {
        // The superclass is set up first, then each view is stored once in a final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.all = all;
        this.awayName = awayName;
        this.filterView = filterView;
        this.genRecycler = genRecycler;
        this.homeName = homeName;
        this.labelIv = labelIv;
        this.labelTv = labelTv;
        this.labelView = labelView;
    }

    @NonNull
    public final android.widget.TextView all;
    @NonNull
    public final android.widget.TextView awayName;
    @NonNull
    public final android.widget.LinearLayout filterView;
    /**
     * The binding sets no adapter or layout manager here; callers must configure the list
     * themselves.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView genRecycler;
    @NonNull
    public final android.widget.TextView homeName;
    @NonNull
    public final android.widget.ImageView labelIv;
    @NonNull
    public final android.widget.TextView labelTv;
    @NonNull
    public final android.widget.LinearLayout labelView;

    @NonNull
    public static ItemMatchTeamGenBinding inflate(@NonNull LayoutInflater inflater) {
        // Default component; no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMatchTeamGenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it.
        return ViewDataBinding.<ItemMatchTeamGenBinding>inflateInternal(inflater, com.dxvs.android.R.layout.item_match_team_gen, null, false, component);
    }

    @NonNull
    public static ItemMatchTeamGenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplying the parent gives the root proper layout params; attachToRoot decides whether
        // it is added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMatchTeamGenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMatchTeamGenBinding>inflateInternal(inflater, com.dxvs.android.R.layout.item_match_team_gen, root, attachToRoot, component);
    }

    public static ItemMatchTeamGenBinding bind(@NonNull View view) {
        // Binds an existing view inflated from item_match_team_gen instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMatchTeamGenBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this binding type.
        return (ItemMatchTeamGenBinding)bind(component, view, com.dxvs.android.R.layout.item_match_team_gen);
    }
}
