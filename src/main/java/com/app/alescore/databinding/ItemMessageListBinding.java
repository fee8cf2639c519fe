/*
 * Base type for the message list item layout. It holds eight views: a CardView, title,
 * description, time and show text as SafeTextViews, a message image with its ConstraintLayout
 * container, and a show image. The constructor stores views passed in by a subclass. The static
 * inflate and bind overloads resolve to the library's inflateInternal or bind with the
 * item_message_list layout id, filling in DataBindingUtil's default component when none is passed.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

abstract public class ItemMessageListBinding extends ViewDataBinding {
    /**
     * Parameters are ordered alphabetically by field name; a subclass must pass the matching view
     * for each position, or the fields receive the wrong views.
     */
    public  ItemMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , com.app.alescore.widget.SafeTextView msgDesc
        , android.widget.ImageView msgImage
        , androidx.constraintlayout.widget.ConstraintLayout msgImageLayout
        , com.app.alescore.widget.SafeTextView msgTime
        , com.app.alescore.widget.SafeTextView msgTitle
        , android.widget.ImageView showIv
        , com.app.alescore.widget.SafeTextView showTv
    ) {
        // The superclass is set up first; each view is then stored once in a final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.msgDesc = msgDesc;
        this.msgImage = msgImage;
        this.msgImageLayout = msgImageLayout;
        this.msgTime = msgTime;
        this.msgTitle = msgTitle;
        this.showIv = showIv;
        this.showTv = showTv;
    }

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final com.app.alescore.widget.SafeTextView msgDesc;
    @NonNull
    public final android.widget.ImageView msgImage;
    /**
     * The container for msgImage, held separately so it can be laid out or hidden as a unit.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout msgImageLayout;
    @NonNull
    public final com.app.alescore.widget.SafeTextView msgTime;
    @NonNull
    public final com.app.alescore.widget.SafeTextView msgTitle;
    @NonNull
    public final android.widget.ImageView showIv;
    @NonNull
    public final com.app.alescore.widget.SafeTextView showTv;

    @NonNull
    public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Default component; no parent and no attachment, so the root gets no parent layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it.
        return ViewDataBinding.<ItemMessageListBinding>inflateInternal(inflater, com.dxvs.android.R.layout.item_message_list, null, false, component);
    }

    @NonNull
    public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplying the parent gives the root proper layout params; attachToRoot decides whether
        // the view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMessageListBinding>inflateInternal(inflater, com.dxvs.android.R.layout.item_message_list, root, attachToRoot, component);
    }

    public static ItemMessageListBinding bind(@NonNull View view) {
        // Binds a view already inflated from item_message_list instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this binding type.
        return (ItemMessageListBinding)bind(component, view, com.dxvs.android.R.layout.item_message_list);
    }
}
