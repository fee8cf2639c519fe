/*
 * Holds typed references to the views of the act_fb_league_match_list layout and offers static
 * factories that build them, either by inflating the layout or by binding a view that is already
 * inflated. The factories without a component argument pass DataBindingUtil's default component on
 * to the deprecated overloads. Those overloads hand the layout id to ViewDataBinding and cast what
 * it returns to this type. The constructor sets every field once, so a binding keeps the same
 * views for its whole life.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

/**
 * Declares no binding logic of its own; ActFbLeagueMatchListBindingImpl fills these fields from
 * the view array it maps out of the inflated layout.
 */
public abstract class ActFbLeagueMatchListBinding extends ViewDataBinding {

    @NonNull

    public final FrameLayout adLayout;

    @NonNull

    public final SafeTextView allTv;

    @NonNull

    public final View dateTv;

    @NonNull

    public final LinearLayout dateView;

    @NonNull

    public final FrameLayout goalRootView;

    @NonNull

    public final LinearLayout jiFenView;

    @NonNull

    public final RecyclerView recyclerView;

    @NonNull

    public final SwipeRefreshLayout refreshLayout;

    /**
     * A nested binding for an included layout rather than a view, so the title's own views are
     * reached through this object.
     */
    @NonNull

    public final LayoutImageTitleViewBinding titleLayout;

    @NonNull

    public final SafeTextView topView;

    /**
     * _localFieldCount tells ViewDataBinding how many observed local fields to track; the subclass
     * passes 1, for the title layout it watches.
     */
    public ActFbLeagueMatchListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adLayout, SafeTextView allTv, View dateTv, LinearLayout dateView, FrameLayout goalRootView, LinearLayout jiFenView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, LayoutImageTitleViewBinding titleLayout, SafeTextView topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.allTv = allTv;
        this.dateTv = dateTv;
        this.dateView = dateView;
        this.goalRootView = goalRootView;
        this.jiFenView = jiFenView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleLayout = titleLayout;
        this.topView = topView;
    }

    public static ActFbLeagueMatchListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActFbLeagueMatchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActFbLeagueMatchListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library pick the binding class for this layout; the cast holds
        // only when the view is the root of an inflated act_fb_league_match_list.
        return (ActFbLeagueMatchListBinding) bind(component, view, R.layout.act_fb_league_match_list);
    }

    @Deprecated
    @NonNull
    public static ActFbLeagueMatchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the new tree is not added to root, though root may still supply
        // its layout parameters.
        return (ActFbLeagueMatchListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_fb_league_match_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActFbLeagueMatchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActFbLeagueMatchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the root view is created detached and
        // gets no layout parameters from a parent.
        return (ActFbLeagueMatchListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_fb_league_match_list, null, false, component);
    }
}
