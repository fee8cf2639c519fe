/*
 * Exposes the two child views of layout_tab_vp, a DslTabLayout and an androidx ViewPager, as
 * public final fields, and offers static factories that inflate or bind that layout. Every inflate
 * overload ends in inflateInternal with R.layout.layout_tab_vp. The overloads without a component
 * argument pass DataBindingUtil's default component, and bind does the same for an already
 * inflated view. A concrete subclass supplies the two views through the constructor.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.dxvs.android.R;

public abstract class LayoutTabVpBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final DslTabLayout xTabLayout;


    public LayoutTabVpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager viewPager
        , DslTabLayout xTabLayout
    ) {
        // _localFieldCount is the number of observable fields the binding tracks, and
        // LayoutTabVpBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.xTabLayout = xTabLayout;
    }
    @NonNull
    public static LayoutTabVpBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutTabVpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutTabVpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is returned unattached and
        // gets no layout params from a parent.
        return ViewDataBinding.<LayoutTabVpBinding>inflateInternal(inflater, R.layout.layout_tab_vp, (android.view.ViewGroup)null, false, component);
    }
    @Deprecated
    @NonNull
    public static LayoutTabVpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutTabVpBinding>inflateInternal(inflater, R.layout.layout_tab_vp, root, attachToRoot, component);
    }
    public static LayoutTabVpBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutTabVpBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of a layout_tab_vp inflation for the cast to this type to
        // hold.
        return (LayoutTabVpBinding)bind(component, view, R.layout.layout_tab_vp);
    }
}
