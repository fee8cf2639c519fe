/*
 * Declares the typed view fields and the collected flag for the item_search_expert layout, plus
 * static factories that inflate or bind the layout and return the subclass instance built for it.
 * Callers get a binding through inflate or bind and read the five view fields directly. They
 * change the collect view's look only through setCollected, which the subclass turns into a
 * rebind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

/**
 * Typed holder for item_search_expert.
 */
public abstract class ItemSearchExpertBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView collect;
    @NonNull
    public final TextView desc;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView userName;

    /**
     * Read when rebinding to pick the collect view's text, color and background.
     */
    @Bindable
    protected boolean mCollected;

    /**
     * Each view is assigned once here and never changes; the subclass passes them in the order
     * mapBindings stored them, with the root CardView first.
     */
    public ItemSearchExpertBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextView collect, TextView desc, ImageView logo, TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.collect = collect;
        this.desc = desc;
        this.logo = logo;
        this.userName = userName;
    }

    public abstract void setCollected(boolean collected);

    /**
     * Returns the last value given to setCollected; before any call it is false, the boolean
     * default.
     */
    public boolean getCollected() {
        return mCollected;
    }

    @NonNull
    public static ItemSearchExpertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument form inflates
        // R.layout.item_search_expert under root, attaching only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchExpertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemSearchExpertBinding>inflateInternal(inflater, R.layout.item_search_expert, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchExpertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchExpertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller places the returned root
        // itself.
        return ViewDataBinding.<ItemSearchExpertBinding>inflateInternal(inflater, R.layout.item_search_expert, null, false, component);
    }

    public static ItemSearchExpertBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_search_expert, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchExpertBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Asks the library to build the binding for this layout id and casts it to this type.
        return (ItemSearchExpertBinding)bind(component, view, R.layout.item_search_expert);
    }
}
