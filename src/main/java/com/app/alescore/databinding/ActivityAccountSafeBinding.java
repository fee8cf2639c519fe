/*
 * Holds the views of activity_account_safe as non-null public fields, including a nested binding
 * for the common title bar, and supplies static inflate and bind factories. Inflation goes through
 * inflateInternal with R.layout.activity_account_safe, and bind wraps an existing view. Either
 * way, ViewDataBinding returns the concrete subclass, whose constructor fills these fields. The
 * forms without a component pass the default component to the deprecated ones.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActivityAccountSafeBinding extends ViewDataBinding {
    @NonNull
    public final SafeTextView days;
    @NonNull
    public final LinearLayout deleteAccount;
    @NonNull
    public final LinearLayout logout;
    @NonNull
    public final SafeTextView phoneNumber;
    @NonNull
    public final SafeTextView phoneNumberEdit;
    @NonNull
    public final LinearLayout realNameAuth;
    @NonNull
    public final ImageView realNameAuthIv;
    @NonNull
    public final SafeTextView realNameAuthTv;
    /**
     * Nested binding for the included title bar; its views are reached through this object, not
     * directly from this class.
     */
    @NonNull
    public final LayoutCommonTitleViewBinding titleLayout;

    /**
     * The views arrive in this fixed parameter order from the subclass, and each is assigned to
     * its field once.
     */
    public ActivityAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SafeTextView days, LinearLayout deleteAccount, LinearLayout logout,
            SafeTextView phoneNumber, SafeTextView phoneNumberEdit, LinearLayout realNameAuth,
            ImageView realNameAuthIv, SafeTextView realNameAuthTv,
            LayoutCommonTitleViewBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.days = days;
        this.deleteAccount = deleteAccount;
        this.logout = logout;
        this.phoneNumber = phoneNumber;
        this.phoneNumberEdit = phoneNumberEdit;
        this.realNameAuth = realNameAuth;
        this.realNameAuthIv = realNameAuthIv;
        this.realNameAuthTv = realNameAuthTv;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches to root only when attachToRoot is true, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The layout id is fixed here, so every inflate path produces an activity_account_safe
        // tree.
        return ViewDataBinding.<ActivityAccountSafeBinding>inflateInternal(inflater, R.layout.activity_account_safe, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the returned root to
        // its container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountSafeBinding>inflateInternal(inflater, R.layout.activity_account_safe, null, false, component);
    }

    public static ActivityAccountSafeBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_account_safe rather than inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountSafeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Narrows the general binding returned by the base class to this type.
        return (ActivityAccountSafeBinding)bind(component, view, R.layout.activity_account_safe);
    }
}
