/*
 * Declares typed references to the nine mapped views of the fragment_match_odds_content layout,
 * plus the static ways to obtain a binding for it. Each field is set once by the constructor from
 * views a subclass has already cast. The inflate and bind methods without a component add
 * DataBindingUtil's default component and forward to the deprecated overloads. Those hand
 * R.layout.fragment_match_odds_content to ViewDataBinding.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class FragmentMatchOddsContentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.app.alescore.widget.SafeTextView company;
    @NonNull
    public final com.app.alescore.widget.SafeTextView companyLabel;
    @NonNull
    public final android.widget.LinearLayout dataView;
    @NonNull
    public final com.app.alescore.widget.SafeTextView draw;
    @NonNull
    public final com.app.alescore.widget.SafeTextView lose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Typed as plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final android.view.View space;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView subRecyclerView;
    @NonNull
    public final com.app.alescore.widget.SafeTextView win;

        /**
         * The subclass's super call must match this order. company, companyLabel, draw, lose and
         * win are all SafeTextView, and recyclerView and subRecyclerView are both RecyclerView, so
         * a swap still compiles and silently exchanges the views.
         */
        public FragmentMatchOddsContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.app.alescore.widget.SafeTextView company
        , com.app.alescore.widget.SafeTextView companyLabel
        , android.widget.LinearLayout dataView
        , com.app.alescore.widget.SafeTextView draw
        , com.app.alescore.widget.SafeTextView lose
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.view.View space
        , androidx.recyclerview.widget.RecyclerView subRecyclerView
        , com.app.alescore.widget.SafeTextView win
        ) {
            // FragmentMatchOddsContentBindingImpl passes 0 here, so the base class tracks no
            // observable fields.
            super(_bindingComponent, _root, _localFieldCount);
                this.company = company;
                this.companyLabel = companyLabel;
                this.dataView = dataView;
                this.draw = draw;
                this.lose = lose;
                this.recyclerView = recyclerView;
                this.space = space;
                this.subRecyclerView = subRecyclerView;
                this.win = win;
        }
    @NonNull
    public static FragmentMatchOddsContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged, together with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMatchOddsContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as inflate with a null parent and attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMatchOddsContentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMatchOddsContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentMatchOddsContentBinding>inflateInternal(inflater, R.layout.fragment_match_odds_content, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMatchOddsContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentMatchOddsContentBinding>inflateInternal(inflater, R.layout.fragment_match_odds_content, null, false, component);
    }
    @Deprecated
    public static FragmentMatchOddsContentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for an existing view by this layout id and casts it to this type.
        return (FragmentMatchOddsContentBinding)bind(component, view, R.layout.fragment_match_odds_content);
    }
}
