/*
 * Exposes the views of the act_vip_center layout as typed, non-null public fields, and provides
 * static factories that produce them. A caller either inflates the layout through one of the
 * inflate overloads or wraps an already inflated view with bind. Both paths end in
 * ViewDataBinding, which returns the concrete subclass that fills these fields through the
 * constructor. The overloads that take no component pass the default component to the deprecated
 * forms, so all inflation runs through inflateInternal with R.layout.act_vip_center.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alescore.widget.SafeTextView;
import com.app.alescore.widget.VipUserLogo;
import com.dxvs.android.R;

public abstract class ActVipCenterBinding extends ViewDataBinding {
    /**
     * The fields are final and set once in the constructor, so a caller can keep these view
     * references for as long as the binding lives.
     */
    @NonNull
    public final ImageView agreeIv;
    @NonNull
    public final LinearLayout agreeLayout;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final SafeTextView goodsHint;
    @NonNull
    public final ImageView iv03;
    @NonNull
    public final LinearLayout ok;
    @NonNull
    public final SafeTextView okTv;
    @NonNull
    public final LinearLayout payWayLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SafeTextView titleTv;
    @NonNull
    public final LinearLayout titleView;
    @NonNull
    public final SafeTextView userDesc;
    @NonNull
    public final SafeTextView userNick;
    @NonNull
    public final ConstraintLayout userVipView;
    @NonNull
    public final SafeTextView vipPayHint;
    @NonNull
    public final RecyclerView vipRecycler;
    @NonNull
    public final VipUserLogo vipUserLogo;

    /**
     * Only stores the views it is handed. The subclass passes them in this parameter order, so
     * adding or removing a view means changing this signature and the subclass's argument list
     * together. _localFieldCount tells the base class how many observable local fields the binding
     * tracks.
     */
    public ActVipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView agreeIv, LinearLayout agreeLayout, ImageView backIv, SafeTextView goodsHint,
            ImageView iv03, LinearLayout ok, SafeTextView okTv, LinearLayout payWayLayout,
            RecyclerView recyclerView, SafeTextView titleTv, LinearLayout titleView,
            SafeTextView userDesc, SafeTextView userNick, ConstraintLayout userVipView,
            SafeTextView vipPayHint, RecyclerView vipRecycler, VipUserLogo vipUserLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeIv = agreeIv;
        this.agreeLayout = agreeLayout;
        this.backIv = backIv;
        this.goodsHint = goodsHint;
        this.iv03 = iv03;
        this.ok = ok;
        this.okTv = okTv;
        this.payWayLayout = payWayLayout;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
        this.titleView = titleView;
        this.userDesc = userDesc;
        this.userNick = userNick;
        this.userVipView = userVipView;
        this.vipPayHint = vipPayHint;
        this.vipRecycler = vipRecycler;
        this.vipUserLogo = vipUserLogo;
    }

    /**
     * Inflates the layout with root as its parent, and attaches it to root only when attachToRoot
     * is true.
     */
    @NonNull
    public static ActVipCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActVipCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Every inflate overload ends here or in the two-argument form, with the layout id fixed
        // to act_vip_center.
        return ViewDataBinding.<ActVipCenterBinding>inflateInternal(inflater, R.layout.act_vip_center, root, attachToRoot, component);
    }

    @NonNull
    public static ActVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root parameters are not resolved against any
        // container; the caller attaches the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActVipCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActVipCenterBinding>inflateInternal(inflater, R.layout.act_vip_center, null, false, component);
    }

    /**
     * Wraps a view already inflated from act_vip_center instead of inflating a new one; the view
     * passed should be that layout's root.
     */
    public static ActVipCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActVipCenterBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base-class bind returns a general ViewDataBinding, so the result is narrowed to this
        // type.
        return (ActVipCenterBinding)bind(component, view, R.layout.act_vip_center);
    }
}
