/*
 * Exposes the views of the act_lottery_calculator layout as typed final fields, together with the
 * activity variable its bindings read. Static factories either inflate that layout or attach to a
 * view already inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with the same layout resource, and both bind overloads end in the base bind call. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). An implementing class supplies
 * setActivity, which must store mActivity so that getActivity returns it.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.LotteryCalculatorActivity;
import com.dxvs.android.R;

public abstract class ActLotteryCalculatorBinding extends ViewDataBinding {
    @NonNull
    public final TextView add;
    @NonNull
    public final TextView bonus;
    @NonNull
    public final TextView bonusLabel;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout gate;
    @NonNull
    public final TextView gateTv;
    @NonNull
    public final TextView multipleResult;
    @NonNull
    public final TextView multipleTv;
    @NonNull
    public final TextView note;
    @NonNull
    public final TextView price;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView save;
    @NonNull
    public final TextView selectedMatchCount;
    @NonNull
    public final TextView subtract;
    /**
     * Not a view but the binding of an included layout, so its pending work is driven through this
     * binding rather than inflated separately.
     */
    @NonNull
    public final LayoutCommonTitleViewBinding titleLayout;
    /**
     * Stays null until setActivity runs; getActivity returns whatever was stored last, including
     * null.
     */
    @Bindable
    protected LotteryCalculatorActivity mActivity;
    /**
     * The view arguments are assigned to the final fields unchanged, so an implementing class must
     * pass them in exactly this order; _localFieldCount goes to the base class as the number of
     * observed fields.
     */
    public ActLotteryCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView add, TextView bonus, TextView bonusLabel, ConstraintLayout bottomLayout,
        FrameLayout frameLayout, LinearLayout gate, TextView gateTv, TextView multipleResult,
        TextView multipleTv, TextView note, TextView price, RecyclerView recyclerView,
        SwipeRefreshLayout refreshLayout, TextView save, TextView selectedMatchCount,
        TextView subtract, LayoutCommonTitleViewBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.bonus = bonus;
        this.bonusLabel = bonusLabel;
        this.bottomLayout = bottomLayout;
        this.frameLayout = frameLayout;
        this.gate = gate;
        this.gateTv = gateTv;
        this.multipleResult = multipleResult;
        this.multipleTv = multipleTv;
        this.note = note;
        this.price = price;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.save = save;
        this.selectedMatchCount = selectedMatchCount;
        this.subtract = subtract;
        this.titleLayout = titleLayout;
    }

    /**
     * Left abstract so the implementing class can record the change and schedule a rebind; null is
     * accepted.
     */
    public abstract void setActivity(@Nullable LotteryCalculatorActivity activity);

    @Nullable
    public LotteryCalculatorActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActLotteryCalculatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActLotteryCalculatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActLotteryCalculatorBinding>inflateInternal(inflater, R.layout.act_lottery_calculator, root, attachToRoot, component);
    }
    @NonNull
    public static ActLotteryCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActLotteryCalculatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null parent means the layout's root is inflated without a parent to resolve
        // its layout parameters against.
        return ViewDataBinding.<ActLotteryCalculatorBinding>inflateInternal(inflater, R.layout.act_lottery_calculator, null, false, component);
    }
    public static ActLotteryCalculatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActLotteryCalculatorBinding bind(@NonNull View view, @Nullable Object component) {
        // The base call resolves the binding for a view inflated from act_lottery_calculator; the
        // cast assumes that view came from this layout.
        return (ActLotteryCalculatorBinding)bind(component, view, R.layout.act_lottery_calculator);
    }
}
