/*
 * Declares typed references to the views of the fragment_match_football layout, plus the static
 * entry points that produce a binding for it. Each public final field holds one view, assigned
 * once in the constructor from a view the subclass has already cast. The inflate and bind
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_match_football. Because the class is abstract, the returned object is a
 * subclass instance; FragmentMatchFootballBindingImpl is one such subclass.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class FragmentMatchFootballBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView byTimeIv;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout byTimeView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout collectView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout databaseView;
    /**
     * dateView is a separate view from dateView01, dateView03 and dateView05; the Impl maps it to
     * slot 16, next to downIv at 17.
     */
    @NonNull
    public final android.widget.LinearLayout dateView;
    @NonNull
    public final android.widget.LinearLayout dateView01;
    @NonNull
    public final android.widget.LinearLayout dateView03;
    @NonNull
    public final android.widget.LinearLayout dateView05;
    @NonNull
    public final com.app.alescore.widget.SafeTextView day01;
    @NonNull
    public final com.app.alescore.widget.SafeTextView day03;
    @NonNull
    public final com.app.alescore.widget.SafeTextView day05;
    @NonNull
    public final android.widget.ImageView downIv;
    @NonNull
    public final android.widget.FrameLayout goalRootView;
    /**
     * The three line fields are typed as plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final android.view.View line01;
    @NonNull
    public final android.view.View line03;
    @NonNull
    public final android.view.View line05;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout liveView;
    @NonNull
    public final android.widget.ImageView liveViewIv;
    @NonNull
    public final com.app.alescore.widget.SafeTextView liveViewTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final com.app.alescore.widget.SafeTextView week01;
    @NonNull
    public final com.app.alescore.widget.SafeTextView week03;
    @NonNull
    public final com.app.alescore.widget.SafeTextView week05;

        /**
         * The subclass's super call must list views in exactly this order. Same-typed views can be
         * swapped with no compile error, for example the three ConstraintLayouts byTimeView,
         * collectView and databaseView, or the SafeTextViews day01 and week01. A swap silently
         * makes one field point at another view.
         */
        public FragmentMatchFootballBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView byTimeIv
        , androidx.constraintlayout.widget.ConstraintLayout byTimeView
        , androidx.constraintlayout.widget.ConstraintLayout collectView
        , androidx.constraintlayout.widget.ConstraintLayout databaseView
        , android.widget.LinearLayout dateView
        , android.widget.LinearLayout dateView01
        , android.widget.LinearLayout dateView03
        , android.widget.LinearLayout dateView05
        , com.app.alescore.widget.SafeTextView day01
        , com.app.alescore.widget.SafeTextView day03
        , com.app.alescore.widget.SafeTextView day05
        , android.widget.ImageView downIv
        , android.widget.FrameLayout goalRootView
        , android.view.View line01
        , android.view.View line03
        , android.view.View line05
        , androidx.constraintlayout.widget.ConstraintLayout liveView
        , android.widget.ImageView liveViewIv
        , com.app.alescore.widget.SafeTextView liveViewTv
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , com.app.alescore.widget.SafeTextView week01
        , com.app.alescore.widget.SafeTextView week03
        , com.app.alescore.widget.SafeTextView week05
        ) {
            // _localFieldCount is the number of observable fields the base class tracks;
            // FragmentMatchFootballBindingImpl passes 0.
            super(_bindingComponent, _root, _localFieldCount);
                // Plain assignments with no null checks, so the @NonNull on each field holds only
                // if the caller passes a view for every parameter.
                this.byTimeIv = byTimeIv;
                this.byTimeView = byTimeView;
                this.collectView = collectView;
                this.databaseView = databaseView;
                this.dateView = dateView;
                this.dateView01 = dateView01;
                this.dateView03 = dateView03;
                this.dateView05 = dateView05;
                this.day01 = day01;
                this.day03 = day03;
                this.day05 = day05;
                this.downIv = downIv;
                this.goalRootView = goalRootView;
                this.line01 = line01;
                this.line03 = line03;
                this.line05 = line05;
                this.liveView = liveView;
                this.liveViewIv = liveViewIv;
                this.liveViewTv = liveViewTv;
                this.recyclerView = recyclerView;
                this.refreshLayout = refreshLayout;
                this.week01 = week01;
                this.week03 = week03;
                this.week05 = week05;
        }
    /**
     * Looks up DataBindingUtil's default component on each call and forwards to the four-argument
     * overload, passing root and attachToRoot through unchanged.
     */
    @NonNull
    public static FragmentMatchFootballBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Forwards with a null parent and attachToRoot false, so the inflated root is not added to any
     * parent.
     */
    @NonNull
    public static FragmentMatchFootballBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * For a view already inflated from fragment_match_football; the lookup uses the default
     * component.
     */
    public static FragmentMatchFootballBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMatchFootballBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Takes the component as a plain Object, matching the _bindingComponent parameter type of
        // the constructor.
        return androidx.databinding.ViewDataBinding.<FragmentMatchFootballBinding>inflateInternal(inflater, R.layout.fragment_match_football, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMatchFootballBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentMatchFootballBinding>inflateInternal(inflater, R.layout.fragment_match_football, null, false, component);
    }
    @Deprecated
    public static FragmentMatchFootballBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The base bind looks the binding up by R.layout.fragment_match_football, and the result
        // is cast to this type.
        return (FragmentMatchFootballBinding)bind(component, view, R.layout.fragment_match_football);
    }
}
