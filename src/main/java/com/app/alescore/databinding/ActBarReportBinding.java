/*
 * Gives typed access to the views of the act_bar_report layout: labels and values for the report
 * target and title, a remark label, a list, a text input, a submit view and an included title bar.
 * The included bar is exposed as its own LayoutCommonTitleViewBinding, so its views are reached
 * through titleLayout rather than as direct fields. All inflate and bind overloads resolve the
 * act_bar_report layout id through ViewDataBinding and cast to this type.
 */
package com.app.alescore.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("MethodJavadocMissing")
public abstract class ActBarReportBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView reportRemarkLabel;
    @NonNull
    public final android.widget.TextView reportTarget;
    @NonNull
    public final android.widget.TextView reportTargetLabel;
    @NonNull
    public final android.widget.TextView reportTitle;
    @NonNull
    public final android.widget.TextView reportTitleLabel;
    @NonNull
    public final android.widget.TextView submit;
    /**
     * Child binding for the included common title layout; the subclass registers it as a contained
     * binding, and its rebinds are driven through this binding.
     */
    @NonNull
    public final LayoutCommonTitleViewBinding titleLayout;
    
    /**
     * Stores views and the included binding that the subclass has already taken from the bindings
     * array; _localFieldCount goes to ViewDataBinding unchanged.
     */
    public ActBarReportBinding(Object _bindingComponent, android.view.View _root,
        int _localFieldCount, android.widget.EditText editText,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        android.widget.TextView reportRemarkLabel, android.widget.TextView reportTarget,
        android.widget.TextView reportTargetLabel, android.widget.TextView reportTitle,
        android.widget.TextView reportTitleLabel, android.widget.TextView submit,
        LayoutCommonTitleViewBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.reportRemarkLabel = reportRemarkLabel;
        this.reportTarget = reportTarget;
        this.reportTargetLabel = reportTargetLabel;
        this.reportTitle = reportTitle;
        this.reportTitleLabel = reportTitleLabel;
        this.submit = submit;
        this.titleLayout = titleLayout;
    }
    
    /**
     * With attachToRoot true the tree is added to root; a null root leaves it detached.
     */
    @NonNull
    public static ActBarReportBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActBarReportBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (ActBarReportBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.dxvs.android.R.layout.act_bar_report, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates detached with the default component, so no container layout params are applied.
     */
    @NonNull
    public static ActBarReportBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same detached inflation, but with a caller-chosen binding component.
     */
    @Deprecated
    @NonNull
    public static ActBarReportBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ActBarReportBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.dxvs.android.R.layout.act_bar_report, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated act_bar_report layout, since the lookup uses that
     * layout id.
     */
    public static ActBarReportBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActBarReportBinding bind(@NonNull android.view.View view,
        @Nullable Object bindingComponent) {
        return (ActBarReportBinding)bind(bindingComponent, view, com.dxvs.android.R.layout.act_bar_report);
    }
}
