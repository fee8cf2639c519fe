/*
 * Declares the typed holder for fragment_test, which exposes its ViewPager2 and DslTabLayout as
 * final fields that the subclass constructor fills once. The static factories either inflate the
 * layout or bind a view that is already inflated. The overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to the overloads that take one. Every inflate
 * path ends in inflateInternal with the fragment_test layout id, so the concrete subclass that
 * comes back is chosen inside the library, not here.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.dxvs.android.R;

/**
 * Typed holder for fragment_test.
 */
public abstract class FragmentTestBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 viewPager2;
    @NonNull
    public final DslTabLayout xTabLayout;

    /**
     * _localFieldCount is the number of observed fields the parent tracks. The generated subclass
     * passes 0, because nothing in this layout is observed.
     */
    public FragmentTestBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager2, DslTabLayout xTabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager2 = viewPager2;
        this.xTabLayout = xTabLayout;
    }

    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root. A null root leaves the
        // tree unattached and unparented.
        return ViewDataBinding.<FragmentTestBinding>inflateInternal(inflater, R.layout.fragment_test, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root view.
        return ViewDataBinding.<FragmentTestBinding>inflateInternal(inflater, R.layout.fragment_test, null, false, component);
    }

    public static FragmentTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTestBinding bind(@NonNull View view,
            @Nullable Object component) {
        // For the cast to hold, the view must have been inflated from fragment_test.
        return (FragmentTestBinding)bind(component, view, R.layout.fragment_test);
    }
}
