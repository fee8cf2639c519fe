/*
 * Base type for the match_gen item layout. It holds twelve views: a label row (icon and text), a
 * VIP text and a next-arrow image, a lock section with label, description and unlock text, and a
 * content area whose text view is an HtmlTextView, followed by a pay hint. The constructor only
 * stores the views that a subclass passes in, while the static inflate and bind overloads resolve
 * to the library with the item_match_gen layout id.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

abstract public class ItemMatchGenBinding extends ViewDataBinding {
    /**
     * Parameters follow field names in alphabetical order, not array index order. The subclass
     * must pass views in this exact order, or fields receive the wrong view or the cast fails.
     */
    public  ItemMatchGenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentLayout
        , org.sufficientlysecure.htmltextview.HtmlTextView contentTv
        , android.widget.ImageView labelIv
        , android.widget.TextView labelTv
        , android.widget.LinearLayout labelView
        , android.widget.TextView lockDesc
        , android.widget.TextView lockLabel
        , androidx.constraintlayout.widget.ConstraintLayout lockLayout
        , android.widget.TextView payHint
        , android.widget.TextView unlock
        , android.widget.ImageView vipNextIv
        , android.widget.TextView vipTv
    ) {
        // The superclass must be set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.contentTv = contentTv;
        this.labelIv = labelIv;
        this.labelTv = labelTv;
        this.labelView = labelView;
        this.lockDesc = lockDesc;
        this.lockLabel = lockLabel;
        this.lockLayout = lockLayout;
        this.payHint = payHint;
        this.unlock = unlock;
        this.vipNextIv = vipNextIv;
        this.vipTv = vipTv;
    }

    @NonNull
    public final android.widget.LinearLayout contentLayout;
    /**
     * A library HtmlTextView rather than a plain TextView, so content can be given as HTML markup.
     */
    @NonNull
    public final org.sufficientlysecure.htmltextview.HtmlTextView contentTv;
    @NonNull
    public final android.widget.ImageView labelIv;
    @NonNull
    public final android.widget.TextView labelTv;
    @NonNull
    public final android.widget.LinearLayout labelView;
    @NonNull
    public final android.widget.TextView lockDesc;
    @NonNull
    public final android.widget.TextView lockLabel;
    /**
     * A ConstraintLayout, unlike the other fields, which are plain widgets or LinearLayouts.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout lockLayout;
    @NonNull
    public final android.widget.TextView payHint;
    @NonNull
    public final android.widget.TextView unlock;
    /**
     * The subclass applies a fixed color filter to this image during each full rebind.
     */
    @NonNull
    public final android.widget.ImageView vipNextIv;
    @NonNull
    public final android.widget.TextView vipTv;

    @NonNull
    public static ItemMatchGenBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component. The parent is null and attachment is off.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMatchGenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it.
        return ViewDataBinding.<ItemMatchGenBinding>inflateInternal(inflater, com.dxvs.android.R.layout.item_match_gen, null, false, component);
    }

    @NonNull
    public static ItemMatchGenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass the parent so that the root's layout params are generated; attachToRoot decides
        // whether the view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMatchGenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMatchGenBinding>inflateInternal(inflater, com.dxvs.android.R.layout.item_match_gen, root, attachToRoot, component);
    }

    public static ItemMatchGenBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from item_match_gen, without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMatchGenBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this binding type.
        return (ItemMatchGenBinding)bind(component, view, com.dxvs.android.R.layout.item_match_gen);
    }
}
