/*
 * Exposes typed, non-null handles to the views of the act_calculator_result layout, a nested
 * binding for its included title bar and a bindable CalculatorResultActivity reference. Every
 * static inflate and bind overload ends in the library's inflateInternal or bind with this
 * layout's id and returns this type. The forms without a component argument use the default
 * binding component. Storing the activity is left to a concrete subclass.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alescore.CalculatorResultActivity;
import com.dxvs.android.R;

public abstract class ActCalculatorResultBinding extends ViewDataBinding {

    @NonNull
    public final TextView again;
    @NonNull
    public final ConstraintLayout appendView;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ImageView qrCode;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView save;
    @NonNull
    public final TextView share;
    @NonNull
    public final ImageView shareLogo;
    /**
     * A binding for the included common title layout rather than a plain view, so its rebinds go
     * through this binding.
     */
    @NonNull
    public final LayoutCommonTitleViewBinding titleLayout;
    /**
     * Bindable so a change can be announced; only setActivity in the subclass writes it, and it
     * stays null until then.
     */
    @Bindable
    protected CalculatorResultActivity mActivity;

    /**
     * The views follow in alphabetical name order, from again to titleLayout, and the subclass
     * must pass them in that order.
     */
    public ActCalculatorResultBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView again
            , ConstraintLayout appendView
            , ConstraintLayout bottomLayout
            , ImageView qrCode
            , RecyclerView recyclerView
            , TextView save
            , TextView share
            , ImageView shareLogo
            , LayoutCommonTitleViewBinding titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.again = again;
        this.appendView = appendView;
        this.bottomLayout = bottomLayout;
        this.qrCode = qrCode;
        this.recyclerView = recyclerView;
        this.save = save;
        this.share = share;
        this.shareLogo = shareLogo;
        this.titleLayout = titleLayout;
    }

    public abstract void setActivity(@Nullable CalculatorResultActivity activity);

    @Nullable
    public CalculatorResultActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActCalculatorResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActCalculatorResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form, which inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActCalculatorResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.act_calculator_result, null, false, component);
    }

    public static ActCalculatorResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActCalculatorResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library's bind which binding to build for the view; the result
        // is cast to this type.
        return (ActCalculatorResultBinding) bind(component, view, R.layout.act_calculator_result);
    }

    @Deprecated
    @NonNull
    public static ActCalculatorResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated root is added to root; the binding is returned in
        // both cases.
        return ViewDataBinding.inflateInternal(inflater, R.layout.act_calculator_result, root, attachToRoot, component);
    }
}
