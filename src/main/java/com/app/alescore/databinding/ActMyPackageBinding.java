/*
 * Typed, non-null access to the act_my_package layout: titleLayout, which is the binding of the
 * included header, along with a ViewPager and a DslTabLayout. Every static inflate and bind
 * overload reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.act_my_package. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.dxvs.android.R;

/**
 * Typed holder for act_my_package. titleLayout is the binding of an included layout, not a plain view.
 */
public abstract class ActMyPackageBinding extends ViewDataBinding {
    @NonNull
    public final LayoutCommonTitleViewBinding titleLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final DslTabLayout xTabLayout;

    /**
     * ActMyPackageBindingImpl passes 1 for _localFieldCount, reserving one observable slot for
     * titleLayout.
     */
    public ActMyPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutCommonTitleViewBinding titleLayout, ViewPager viewPager, DslTabLayout xTabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.viewPager = viewPager;
        this.xTabLayout = xTabLayout;
    }

    @NonNull
    public static ActMyPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout params and the caller adds the
        // returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActMyPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActMyPackageBinding>inflateInternal(inflater, R.layout.act_my_package, root, attachToRoot, component);
    }

    @NonNull
    public static ActMyPackageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActMyPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the result has no parent and no parent layout params.
        return ViewDataBinding.<ActMyPackageBinding>inflateInternal(inflater, R.layout.act_my_package, null, false, component);
    }

    public static ActMyPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActMyPackageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when the view was inflated from act_my_package.
        return (ActMyPackageBinding)bind(component, view, R.layout.act_my_package);
    }
}
