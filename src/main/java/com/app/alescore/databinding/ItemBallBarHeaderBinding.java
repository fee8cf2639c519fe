/*
 * Declares the typed holder for item_ball_bar_header, which exposes three text options (all,
 * basketball, football), a label, two mode images and a nested RecyclerView. The subclass
 * constructor assigns every field once from the array that mapBindings fills. The inflate and bind
 * overloads without a component fetch the default component and forward to the overloads that take
 * one, and these use the item_ball_bar_header layout id. The root LinearLayout is not exposed
 * here.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dxvs.android.R;

/**
 * Typed holder for item_ball_bar_header.
 */
public abstract class ItemBallBarHeaderBinding extends ViewDataBinding {
    /**
     * The fields all, basketball and football are separate TextViews. This holder neither links
     * them nor tracks which one is selected.
     */
    @NonNull
    public final TextView all;
    @NonNull
    public final TextView basketball;
    @NonNull
    public final TextView football;
    @NonNull
    public final TextView labelTv;
    /**
     * modeBar and modeMatch are independent ImageViews. This class sets no image or state on
     * either of them.
     */
    @NonNull
    public final ImageView modeBar;
    @NonNull
    public final ImageView modeMatch;
    /**
     * The nested list is exposed as it is, with no adapter attached here.
     */
    @NonNull
    public final RecyclerView subRecyclerView;

    /**
     * The subclass passes bindings slots 1 to 7 in this parameter order.
     */
    public ItemBallBarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView all, TextView basketball, TextView football, TextView labelTv, ImageView modeBar, ImageView modeMatch, RecyclerView subRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.all = all;
        this.basketball = basketball;
        this.football = football;
        this.labelTv = labelTv;
        this.modeBar = modeBar;
        this.modeMatch = modeMatch;
        this.subRecyclerView = subRecyclerView;
    }

    @NonNull
    public static ItemBallBarHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBallBarHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Attaches to root only when attachToRoot is true and root is non-null.
        return ViewDataBinding.<ItemBallBarHeaderBinding>inflateInternal(inflater, R.layout.item_ball_bar_header, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBallBarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBallBarHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, and the caller is left to add the view to a container.
        return ViewDataBinding.<ItemBallBarHeaderBinding>inflateInternal(inflater, R.layout.item_ball_bar_header, null, false, component);
    }

    public static ItemBallBarHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBallBarHeaderBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view came from item_ball_bar_header.
        return (ItemBallBarHeaderBinding)bind(component, view, R.layout.item_ball_bar_header);
    }
}
