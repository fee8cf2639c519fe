/*
 * Declares the binding for the expert new plan layout: eleven view references plus two bindable
 * variables, a collected flag and the owning FragmentExpertNewPlan. The views are set once through
 * the constructor. The variables change through abstract setters, which the subclass implements to
 * mark them dirty and schedule a rebind. The getters read the protected fields directly. Instances
 * come from the inflate overloads, which end in ViewDataBinding.inflateInternal with
 * fragment_expert_new_plan, or from bind on an existing root view.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.fragment.FragmentExpertNewPlan;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FragmentExpertNewPlanBinding extends ViewDataBinding {
    /**
     * Drives the text, color and background of the collect view. It reads false until setCollected
     * is called, since boolean fields default to false.
     */
    @Bindable
    protected boolean mCollected;

    /**
     * Target of the pull-to-refresh callback; while it is null, a refresh gesture reaches no
     * handler.
     */
    @Bindable
    protected FragmentExpertNewPlan mFragment;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final SafeTextView collect;

    @NonNull
    public final SafeTextView desc;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final SafeTextView newPlan;

    @NonNull
    public final ImageView newPlanIv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final SafeTextView userName;

    @NonNull
    public final SafeTextView winType;

    @NonNull
    public final SafeTextView winningStreakTag;

    /**
     * The subclass casts each view from its slot in the bindings array into this parameter order,
     * so the two must stay aligned.
     */
    public FragmentExpertNewPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, SafeTextView collect, SafeTextView desc, ImageView logo,
            SafeTextView newPlan, ImageView newPlanIv, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout, SafeTextView userName, SafeTextView winType,
            SafeTextView winningStreakTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.collect = collect;
        this.desc = desc;
        this.logo = logo;
        this.newPlan = newPlan;
        this.newPlanIv = newPlanIv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.userName = userName;
        this.winType = winType;
        this.winningStreakTag = winningStreakTag;
    }

    /**
     * Returns the current reference with no copying, and may be null before setFragment runs.
     */
    @Nullable
    public FragmentExpertNewPlan getFragment() { return mFragment;}

    @NonNull
    public static FragmentExpertNewPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // The chain ends in inflateInternal with a null parent and attachToRoot false, so the root
        // view returned has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The implementation stores the value and flags it dirty so the collect view is redrawn on the
     * next pass.
     */
    public abstract void setCollected(boolean Collected);

    @NonNull
    public static FragmentExpertNewPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentExpertNewPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_expert_new_plan into root when attachToRoot is true
        // and returns its binding.
        return ViewDataBinding.<FragmentExpertNewPlanBinding>inflateInternal(inflater, R.layout.fragment_expert_new_plan, root, attachToRoot, component);
    }

    /**
     * Returns the stored field without running a pass, so it can differ from what the collect view
     * shows until pending bindings execute.
     */
    public boolean getCollected() {
        return mCollected;
    }

    @NonNull
    @Deprecated
    public static FragmentExpertNewPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentExpertNewPlanBinding>inflateInternal(inflater, R.layout.fragment_expert_new_plan, null, false, component);
    }

    /**
     * Setting null leaves refresh gestures without a handler, because the callback checks the
     * fragment before using it.
     */
    public abstract void setFragment(@Nullable FragmentExpertNewPlan Fragment);

    public static FragmentExpertNewPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExpertNewPlanBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when view is the root of fragment_expert_new_plan, since the
        // layout id decides which binding is returned.
        return (FragmentExpertNewPlanBinding)bind(component, view, R.layout.fragment_expert_new_plan);
    }
}
