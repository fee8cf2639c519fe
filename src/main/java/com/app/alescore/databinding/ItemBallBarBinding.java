/*
 * Declares the typed holder for item_ball_bar, exposing eleven views: the root CardView, several
 * text views, two images and a nested RecyclerView. The subclass constructor fills each final
 * field once, taking them in order from the array that mapBindings produces. The inflate overloads
 * that omit a component supply DataBindingUtil's default component and forward to the variants
 * that pass it to inflateInternal with the item_ball_bar layout id. bind wraps a view that is
 * already inflated, and its cast assumes the view came from this layout.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dxvs.android.R;

/**
 * Typed holder for item_ball_bar.
 */
public abstract class ItemBallBarBinding extends ViewDataBinding {
    /**
     * This is the layout's root. The subclass takes it from slot 0 of the bindings array rather
     * than from an id lookup.
     */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView desc;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView nextIv;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView remark;
    /**
     * A nested list inside the item. This holder only exposes it and sets no adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView subRecyclerView;
    @NonNull
    public final TextView time;

    /**
     * The parameters after _localFieldCount are in the same order as the fields. The subclass
     * passes bindings slots 0 through 10 in that order, with cardView first and time last.
     */
    public ItemBallBarBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextView contentTv, TextView count, TextView desc, ImageView logo, TextView name, ImageView nextIv, TextView price, TextView remark, RecyclerView subRecyclerView, TextView time) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.contentTv = contentTv;
        this.count = count;
        this.desc = desc;
        this.logo = logo;
        this.name = name;
        this.nextIv = nextIv;
        this.price = price;
        this.remark = remark;
        this.subRecyclerView = subRecyclerView;
        this.time = time;
    }

    @NonNull
    public static ItemBallBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBallBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // A null root means there is nothing to attach to, even when attachToRoot is true.
        return ViewDataBinding.<ItemBallBarBinding>inflateInternal(inflater, R.layout.item_ball_bar, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBallBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBallBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates unparented, which is what RecyclerView adapters need before the row is added to
        // the list.
        return ViewDataBinding.<ItemBallBarBinding>inflateInternal(inflater, R.layout.item_ball_bar, null, false, component);
    }

    public static ItemBallBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBallBarBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast only succeeds when the view was inflated from item_ball_bar.
        return (ItemBallBarBinding)bind(component, view, R.layout.item_ball_bar);
    }
}
