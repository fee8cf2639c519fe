/*
 * Abstract data-binding class for the act_bar_edit layout, holding final references to five of its
 * views together with static bind and inflate factories. The factories follow the same pattern as
 * in ActBarChatRoomBinding. bind goes through ViewDataBinding's bind with this layout's resource
 * id, and every inflate overload ends in ViewDataBinding.inflateInternal. DataBindingUtil's
 * default component is used whenever none is given.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.dxvs.android.R;

@SuppressWarnings("unchecked")
public abstract class ActBarEditBinding extends ViewDataBinding {


    public static ActBarEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding that ViewDataBinding returns for this layout id to ActBarEditBinding.
     */
    @Deprecated
    public static ActBarEditBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActBarEditBinding) bind(component, view, R.layout.act_bar_edit);
    }

    @NonNull
    public static ActBarEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot set to false, so the returned root view is not
     * attached to any view group.
     */
    @NonNull
    public static ActBarEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActBarEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActBarEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_bar_edit, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActBarEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActBarEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.act_bar_edit, root, attachToRoot, component);
    }

    @NonNull
    public final ImageView backIv;
    /**
     * This field is typed as a plain View, so only View methods can be used on it without a cast.
     */
    @NonNull
    public final View statusView;
    @NonNull
    public final ConstraintLayout titleView;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final DslTabLayout xTabLayout;

    /**
     * The five views arrive after the superclass arguments, in field declaration order.
     * ActBarEditBindingImpl passes them from its slot array in this same order, so both sides must
     * change together.
     */
    public ActBarEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backIv
            , View statusView
            , ConstraintLayout titleView
            , ViewPager viewPager
            , DslTabLayout xTabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.statusView = statusView;
        this.titleView = titleView;
        this.viewPager = viewPager;
        this.xTabLayout = xTabLayout;
    }

}
