/*
 * Abstract typed holder for act_first_login. The implementation's constructor passes in the
 * background image and the three text views, which are kept as public final fields. Each inflate
 * overload ends in inflateInternal with R.layout.act_first_login, and those without a component
 * use DataBindingUtil's default one; bind wraps a view that is already inflated.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

/**
 * Typed holder for act_first_login.
 */
public abstract class ActFirstLoginBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bgImage;
    @NonNull
    public final TextView msgCodeLogin;
    @NonNull
    public final TextView onKeyLogin;
    @NonNull
    public final TextView skipLogin;

    /**
     * _localFieldCount goes to the base as the number of observed fields; the views are stored as
     * given.
     */
    public ActFirstLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bgImage, TextView msgCodeLogin, TextView onKeyLogin, TextView skipLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgImage = bgImage;
        this.msgCodeLogin = msgCodeLogin;
        this.onKeyLogin = onKeyLogin;
        this.skipLogin = skipLogin;
    }

    @NonNull
    public static ActFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params; with attachToRoot true, the new tree is also added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ActFirstLoginBinding>inflateInternal(inflater, R.layout.act_first_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActFirstLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActFirstLoginBinding>inflateInternal(inflater, R.layout.act_first_login, null, false, component);
    }

    public static ActFirstLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActFirstLoginBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up the binding for this view by R.layout.act_first_login and casts it to this
        // type.
        return (ActFirstLoginBinding)bind(component, view, R.layout.act_first_login);
    }
}
