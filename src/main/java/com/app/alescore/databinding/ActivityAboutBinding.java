/*
 * Exposes the views of activity_about through public non-null fields, with the common title bar
 * held as its own nested binding, and offers static inflate and bind factories. Each factory ends
 * in ViewDataBinding with R.layout.activity_about, which builds the concrete subclass that
 * supplies these fields. Overloads without a component pass the default one to the deprecated
 * forms.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final SafeTextView email;
    @NonNull
    public final LinearLayout emailView;
    @NonNull
    public final SafeTextView filingNumber;
    @NonNull
    public final LinearLayout fuWu;
    @NonNull
    public final LinearLayout recharge;
    /**
     * This is a nested binding rather than a view. The title bar's own views and its root are
     * reached through this object.
     */
    @NonNull
    public final LayoutCommonTitleViewBinding titleLayout;
    @NonNull
    public final SafeTextView version;
    @NonNull
    public final LinearLayout yinSi;

    /**
     * Keeps the views in the order the subclass passes them. titleLayout arrives already built for
     * its included layout.
     */
    public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SafeTextView email, LinearLayout emailView, SafeTextView filingNumber, LinearLayout fuWu,
            LinearLayout recharge, LayoutCommonTitleViewBinding titleLayout, SafeTextView version,
            LinearLayout yinSi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.emailView = emailView;
        this.filingNumber = filingNumber;
        this.fuWu = fuWu;
        this.recharge = recharge;
        this.titleLayout = titleLayout;
        this.version = version;
        this.yinSi = yinSi;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so attaching the root is left to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
    }

    /**
     * Binds to an existing view inflated from activity_about rather than inflating a new one.
     */
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Narrows the base return type to this class.
        return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
    }
}
