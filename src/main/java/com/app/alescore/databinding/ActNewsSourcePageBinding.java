/*
 * Typed, non-null access to the act_news_source_page layout: an image view, a frame container, a
 * linear popup container, a title text view and a WebView. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, each with
 * R.layout.act_news_source_page. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

/**
 * Typed holder for act_news_source_page.
 */
public abstract class ActNewsSourcePageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView browserIv;
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final LinearLayout popupView;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final WebView webView;

    /**
     * ActNewsSourcePageBindingImpl calls this with _localFieldCount 0, since no field is observed.
     */
    public ActNewsSourcePageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView browserIv, FrameLayout contentView, LinearLayout popupView, TextView titleTv, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browserIv = browserIv;
        this.contentView = contentView;
        this.popupView = popupView;
        this.titleTv = titleTv;
        this.webView = webView;
    }

    @NonNull
    public static ActNewsSourcePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false gives the root view correct layout params without
        // adding it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActNewsSourcePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal both inflates the layout and creates its binding.
        return ViewDataBinding.<ActNewsSourcePageBinding>inflateInternal(inflater, R.layout.act_news_source_page, root, attachToRoot, component);
    }

    @NonNull
    public static ActNewsSourcePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActNewsSourcePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false, so the returned root is detached.
        return ViewDataBinding.<ActNewsSourcePageBinding>inflateInternal(inflater, R.layout.act_news_source_page, null, false, component);
    }

    public static ActNewsSourcePageBinding bind(@NonNull View view) {
        // Looks up or creates the binding for a view that already exists.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActNewsSourcePageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for a view from act_news_source_page.
        return (ActNewsSourcePageBinding)bind(component, view, R.layout.act_news_source_page);
    }
}
