/*
 * Gives typed, non-null access to the five views of the act_league_and_country_filter layout, plus
 * static factories that build the binding by inflating that layout or by attaching to a view that
 * already holds it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout id, so the data binding runtime creates the concrete subclass. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.dxvs.android.R;

/**
 * Typed holder for act_league_and_country_filter.
 */
public abstract class ActLeagueAndCountryFilterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final ImageView searchIv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final DslTabLayout xTabLayout;

    /**
     * Subclasses pass in views already found in the inflated tree. _localFieldCount is the number
     * of observable slots the base class reserves; ActLeagueAndCountryFilterBindingImpl passes 0.
     */
    public ActLeagueAndCountryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIv, ImageView searchIv, TextView titleTv, ViewPager viewPager, DslTabLayout xTabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.searchIv = searchIv;
        this.titleTv = titleTv;
        this.viewPager = viewPager;
        this.xTabLayout = xTabLayout;
    }

    @NonNull
    public static ActLeagueAndCountryFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. With it false, root only
        // supplies layout params and the caller must add the returned root view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActLeagueAndCountryFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The component argument lets a DataBindingComponent reach the binding's adapters.
        return ViewDataBinding.<ActLeagueAndCountryFilterBinding>inflateInternal(inflater, R.layout.act_league_and_country_filter, root, attachToRoot, component);
    }

    @NonNull
    public static ActLeagueAndCountryFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root view is detached and gets no parent layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActLeagueAndCountryFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActLeagueAndCountryFilterBinding>inflateInternal(inflater, R.layout.act_league_and_country_filter, null, false, component);
    }

    public static ActLeagueAndCountryFilterBinding bind(@NonNull View view) {
        // Attaches to a view tree that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActLeagueAndCountryFilterBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for a view inflated from act_league_and_country_filter, because bind
        // resolves the binding class from that layout id.
        return (ActLeagueAndCountryFilterBinding)bind(component, view, R.layout.act_league_and_country_filter);
    }
}
