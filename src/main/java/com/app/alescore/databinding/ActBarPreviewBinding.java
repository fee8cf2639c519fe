/*
 * Gives typed access to the views of the act_bar_preview layout: a back icon, two text tabs, a tab
 * strip, a pager and the title row. The class declares no bindable variable, so it only carries
 * references; the static inflate and bind overloads resolve the act_bar_preview layout id through
 * ViewDataBinding and cast the result to this type. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.app.alescore.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("MethodJavadocMissing")
public abstract class ActBarPreviewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backIv;
    @NonNull
    public final com.app.alescore.widget.SafeTextView leftTab;
    @NonNull
    public final com.app.alescore.widget.SafeTextView rightTab;
    @NonNull
    public final android.widget.LinearLayout titleView;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final com.angcyo.tablayout.DslTabLayout xTabLayout;
    
    /**
     * Takes views already located by the subclass and stores them in the final fields;
     * _localFieldCount goes unchanged to ViewDataBinding.
     */
    public ActBarPreviewBinding(Object _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.ImageView backIv,
        com.app.alescore.widget.SafeTextView leftTab,
        com.app.alescore.widget.SafeTextView rightTab, android.widget.LinearLayout titleView,
        androidx.viewpager.widget.ViewPager viewPager,
        com.angcyo.tablayout.DslTabLayout xTabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.leftTab = leftTab;
        this.rightTab = rightTab;
        this.titleView = titleView;
        this.viewPager = viewPager;
        this.xTabLayout = xTabLayout;
    }
    
    /**
     * With attachToRoot true the new tree is added to root; a null root leaves it detached.
     */
    @NonNull
    public static ActBarPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActBarPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (ActBarPreviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.dxvs.android.R.layout.act_bar_preview, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, so the root receives no container layout params.
     */
    @NonNull
    public static ActBarPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets the caller choose the binding component; the layout is still inflated detached.
     */
    @Deprecated
    @NonNull
    public static ActBarPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ActBarPreviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.dxvs.android.R.layout.act_bar_preview, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated act_bar_preview layout, because the binding is
     * found by that layout id.
     */
    public static ActBarPreviewBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActBarPreviewBinding bind(@NonNull android.view.View view,
        @Nullable Object bindingComponent) {
        return (ActBarPreviewBinding)bind(bindingComponent, view, com.dxvs.android.R.layout.act_bar_preview);
    }
}
