/*
 * Declares the base binding type for the fragment_explore layout: it holds the status view, title
 * bar, tab layout and pager that the layout defines, and creates instances by inflating the layout
 * or attaching to an existing view. Each overload that omits a binding component passes the
 * default component to the deprecated overload that accepts one.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class FragmentExploreBinding extends ViewDataBinding {

    @NonNull
    public final View statusView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleView;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final com.angcyo.tablayout.DslTabLayout xTabLayout;

    /**
     * localFieldCount is passed through to ViewDataBinding; the views arrive already resolved by
     * the concrete subclass.
     */
    public FragmentExploreBinding(Object bindingComponent, View root, int localFieldCount
        , View statusView
        , androidx.constraintlayout.widget.ConstraintLayout titleView
        , androidx.viewpager.widget.ViewPager viewPager
        , com.angcyo.tablayout.DslTabLayout xTabLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.statusView = statusView;
        this.titleView = titleView;
        this.viewPager = viewPager;
        this.xTabLayout = xTabLayout;
    }

    @Deprecated
    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object bindingComponent) {
        // Inflates fragment_explore under parent, attaching it only when attachToParent is true,
        // and casts the result to this type.
        return (FragmentExploreBinding) androidx.databinding.ViewDataBinding.inflateInternal(
            inflater, R.layout.fragment_explore, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the process-wide default binding component.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Parent null and attach false: the returned root is detached.
        return (FragmentExploreBinding) androidx.databinding.ViewDataBinding
            .<FragmentExploreBinding>inflateInternal(
                inflater, R.layout.fragment_explore, null, false, bindingComponent);
    }

    @Deprecated
    public static FragmentExploreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated fragment_explore view instead of inflating a new one.
        return (FragmentExploreBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_explore);
    }

    public static FragmentExploreBinding bind(@NonNull View view) {
        // Delegates with the default binding component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
