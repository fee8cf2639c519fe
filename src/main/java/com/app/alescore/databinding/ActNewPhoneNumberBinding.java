/*
 * Typed, non-null access to the act_new_phone_number layout: two text inputs with their container
 * layouts, two text views, and titleLayout, the binding of an included header. The inflate
 * overloads call ViewDataBinding.inflateInternal and the bind overloads call ViewDataBinding.bind,
 * always with R.layout.act_new_phone_number. The forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

/**
 * Typed holder for act_new_phone_number. titleLayout is the binding of an included layout, not a plain view.
 */
public abstract class ActNewPhoneNumberBinding extends ViewDataBinding {
    @NonNull
    public final TextView codeBut;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final TextView nextBut;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final LayoutCommonTitleViewBinding titleLayout;

    /**
     * The parameter order here decides the cast order in ActNewPhoneNumberBindingImpl, which
     * passes titleLayout last even though it sits in slot 1. _localFieldCount is 1 there, for
     * titleLayout.
     */
    public ActNewPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView codeBut, EditText codeInput, LinearLayout codeLayout, TextView nextBut, EditText phoneInput, LinearLayout phoneLayout, LayoutCommonTitleViewBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeBut = codeBut;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.nextBut = nextBut;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static ActNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; otherwise root only lends
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Marked deprecated but still the path every root-taking inflate uses.
        return ViewDataBinding.<ActNewPhoneNumberBinding>inflateInternal(inflater, R.layout.act_new_phone_number, root, attachToRoot, component);
    }

    @NonNull
    public static ActNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActNewPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same layout inflation without a parent; attachToRoot is fixed to false because there is
        // nothing to attach to.
        return ViewDataBinding.<ActNewPhoneNumberBinding>inflateInternal(inflater, R.layout.act_new_phone_number, null, false, component);
    }

    public static ActNewPhoneNumberBinding bind(@NonNull View view) {
        // Binds an existing view instead of inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActNewPhoneNumberBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Works only on a view inflated from act_new_phone_number; the cast assumes the binding
        // resolved for that layout id.
        return (ActNewPhoneNumberBinding)bind(component, view, R.layout.act_new_phone_number);
    }
}
