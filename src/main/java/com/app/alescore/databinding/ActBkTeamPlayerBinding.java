/*
 * Gives typed access to the views of the act_bk_team_player layout: a back icon, a list inside a
 * refresh layout, a right-side text, a title text and the title row. It declares no bindable
 * variable. The static inflate and bind overloads resolve the act_bk_team_player layout id through
 * ViewDataBinding and cast the result to this type, using DataBindingUtil's default component
 * unless the caller supplies one.
 */
package com.app.alescore.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("MethodJavadocMissing")
public abstract class ActBkTeamPlayerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backIv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final com.app.alescore.widget.SafeTextView rightTv;
    @NonNull
    public final com.app.alescore.widget.SafeTextView titleTv;
    @NonNull
    public final android.widget.LinearLayout titleView;
    
    /**
     * Takes views the subclass has already pulled from the inflated tree and keeps them in final
     * fields; _localFieldCount is passed to ViewDataBinding unchanged.
     */
    public ActBkTeamPlayerBinding(Object _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.ImageView backIv,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
        com.app.alescore.widget.SafeTextView rightTv, com.app.alescore.widget.SafeTextView titleTv,
        android.widget.LinearLayout titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rightTv = rightTv;
        this.titleTv = titleTv;
        this.titleView = titleView;
    }
    
    /**
     * With attachToRoot true the tree is added to root; a null root leaves it detached.
     */
    @NonNull
    public static ActBkTeamPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Like the overload above but with a caller-chosen binding component in place of the default
     * one.
     */
    @Deprecated
    @NonNull
    public static ActBkTeamPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (ActBkTeamPlayerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.dxvs.android.R.layout.act_bk_team_player, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, so the root receives no container layout params.
     */
    @NonNull
    public static ActBkTeamPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same detached inflation, with a caller-supplied binding component.
     */
    @Deprecated
    @NonNull
    public static ActBkTeamPlayerBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ActBkTeamPlayerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.dxvs.android.R.layout.act_bk_team_player, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated act_bk_team_player layout, as the binding is found
     * by that layout id.
     */
    public static ActBkTeamPlayerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up or creates the binding for an existing view with the given component, then casts it
     * to this type.
     */
    @Deprecated
    public static ActBkTeamPlayerBinding bind(@NonNull android.view.View view,
        @Nullable Object bindingComponent) {
        return (ActBkTeamPlayerBinding)bind(bindingComponent, view, com.dxvs.android.R.layout.act_bk_team_player);
    }
}
