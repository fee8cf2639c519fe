/*
 * Holds typed references to the views of the act_bar_info layout and one bindable BarInfoActivity
 * variable, and offers static inflate and bind factories. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the act_bar_info layout id and casts the result to
 * this type, so callers get a concrete subclass that implements setActivity. The non-deprecated
 * overloads fill in DataBindingUtil's default component, and the deprecated ones let the caller
 * pass its own.
 */
package com.app.alescore.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

@SuppressWarnings("MethodJavadocMissing")
public abstract class ActBarInfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backIv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.ImageView reportIv;
    @NonNull
    public final com.app.alescore.widget.SafeTextView titleTv;
    @NonNull
    public final android.widget.LinearLayout titleView;
    /**
     * Written only by a subclass's setActivity; getActivity hands it back unchanged, so it reads
     * null until an activity has been assigned.
     */
    @Bindable
    protected com.app.alescore.BarInfoActivity mActivity;
    
    /**
     * Receives views the subclass has already pulled out of the inflated tree; _localFieldCount
     * goes straight to the ViewDataBinding constructor and is the number of observable fields the
     * subclass tracks.
     */
    public ActBarInfoBinding(Object _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.ImageView backIv,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
        android.widget.ImageView reportIv, com.app.alescore.widget.SafeTextView titleTv,
        android.widget.LinearLayout titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.reportIv = reportIv;
        this.titleTv = titleTv;
        this.titleView = titleView;
    }
    
    public abstract void setActivity(@Nullable com.app.alescore.BarInfoActivity activity);
    
    @Nullable
    public com.app.alescore.BarInfoActivity getActivity() {
        return mActivity;
    }
    
    /**
     * With attachToRoot true the inflated tree is added to root; root may be null, and then
     * nothing is attached.
     */
    @NonNull
    public static ActBarInfoBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActBarInfoBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (ActBarInfoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.dxvs.android.R.layout.act_bar_info, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so no container layout params are applied to
     * the root.
     */
    @NonNull
    public static ActBarInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActBarInfoBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ActBarInfoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.dxvs.android.R.layout.act_bar_info, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated act_bar_info layout, since the lookup is keyed by
     * that layout id.
     */
    public static ActBarInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActBarInfoBinding bind(@NonNull android.view.View view,
        @Nullable Object bindingComponent) {
        return (ActBarInfoBinding)bind(bindingComponent, view, com.dxvs.android.R.layout.act_bar_info);
    }
}
