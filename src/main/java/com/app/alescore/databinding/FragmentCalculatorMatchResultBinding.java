/*
 * Holds typed references to the views of the fragment_calculator_match_result layout and offers
 * static factories that produce them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The shorter overloads fill in
 * DataBindingUtil's default component. bind wraps a view that is already inflated instead of
 * inflating a new one. The concrete subclass looks up the views and passes them to the
 * constructor, so each field is fixed once the binding is built.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dxvs.android.R;

public abstract class FragmentCalculatorMatchResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clearIv;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final FrameLayout closeView;

    @NonNull
    public final TextView matchCount;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Receives views a subclass has already located. _localFieldCount goes to ViewDataBinding, and
     * the Impl passes 0 because it observes no fields.
     */
    public FragmentCalculatorMatchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView clearIv, ImageView closeIv, FrameLayout closeView, TextView matchCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearIv = clearIv;
        this.closeIv = closeIv;
        this.closeView = closeView;
        this.matchCount = matchCount;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentCalculatorMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload, which inflates with a null parent and attachToRoot
        // false, so the returned root view starts without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCalculatorMatchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root lets inflation use its layout params, and attachToRoot decides whether the
        // view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCalculatorMatchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_calculator_match_result and returns the binding built
        // for that layout id.
        return ViewDataBinding.<FragmentCalculatorMatchResultBinding>inflateInternal(inflater, R.layout.fragment_calculator_match_result, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentCalculatorMatchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentCalculatorMatchResultBinding>inflateInternal(inflater, R.layout.fragment_calculator_match_result, null, false, component);
    }

    public static FragmentCalculatorMatchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCalculatorMatchResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed to the inherited bind decides which binding is built, so the cast
        // holds only when view is this layout's root.
        return (FragmentCalculatorMatchResultBinding)bind(component, view, R.layout.fragment_calculator_match_result);
    }
}
