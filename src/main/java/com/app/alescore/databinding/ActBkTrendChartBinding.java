/*
 * Exposes typed, non-null handles to the views of the act_bk_trend_chart layout, a nested binding
 * for its title bar and a bindable BKTrendChartActivity reference. Every static inflate and bind
 * overload ends in the library's inflateInternal or bind with this layout's id and returns this
 * type. The forms without a component argument pass the default binding component. Storing the
 * activity is left to a concrete subclass, which decides how that reference reaches the views and
 * listeners.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.BKTrendChartActivity;
import com.dxvs.android.R;

public abstract class ActBkTrendChartBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextView dateTv;
    @NonNull
    public final TextView hdp;
    @NonNull
    public final TextView loseCount;
    @NonNull
    public final TextView loseRate;
    @NonNull
    public final TextView loseTv;
    @NonNull
    public final ConstraintLayout numberLayout;
    @NonNull
    public final TextView numberTv;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ConstraintLayout teamLayout;
    /**
     * A binding for the included common title layout rather than a plain view, so its rebinds and
     * lifecycle owner are driven through this binding.
     */
    @NonNull
    public final LayoutCommonTitleViewBinding titleLayout;
    @NonNull
    public final TextView vs;
    @NonNull
    public final TextView weekTv;
    @NonNull
    public final TextView winCount;
    @NonNull
    public final TextView winLose;
    @NonNull
    public final TextView winRate;
    @NonNull
    public final TextView winTv;
    /**
     * Marked bindable so a change can be announced to observers; only the subclass's setActivity
     * writes it, and it stays null until then.
     */
    @Bindable
    protected BKTrendChartActivity mActivity;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the views follow in
     * alphabetical name order, from bottomLayout to winTv, and the subclass must pass them in that
     * order.
     */
    public ActBkTrendChartBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout bottomLayout
            , TextView dateTv
            , TextView hdp
            , TextView loseCount
            , TextView loseRate
            , TextView loseTv
            , ConstraintLayout numberLayout
            , TextView numberTv
            , RecyclerView recyclerView
            , SwipeRefreshLayout refreshLayout
            , ConstraintLayout teamLayout
            , LayoutCommonTitleViewBinding titleLayout
            , TextView vs
            , TextView weekTv
            , TextView winCount
            , TextView winLose
            , TextView winRate
            , TextView winTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.dateTv = dateTv;
        this.hdp = hdp;
        this.loseCount = loseCount;
        this.loseRate = loseRate;
        this.loseTv = loseTv;
        this.numberLayout = numberLayout;
        this.numberTv = numberTv;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.teamLayout = teamLayout;
        this.titleLayout = titleLayout;
        this.vs = vs;
        this.weekTv = weekTv;
        this.winCount = winCount;
        this.winLose = winLose;
        this.winRate = winRate;
        this.winTv = winTv;
    }

    /**
     * Implementations store the activity, mark it dirty and schedule a rebind.
     */
    public abstract void setActivity(@Nullable BKTrendChartActivity activity);

    @Nullable
    public BKTrendChartActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActBkTrendChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActBkTrendChartBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form, which inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActBkTrendChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is not added to any
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.act_bk_trend_chart, null, false, component);
    }

    public static ActBkTrendChartBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActBkTrendChartBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library's bind which binding to build for the view; the result
        // is cast to this type.
        return (ActBkTrendChartBinding) bind(component, view, R.layout.act_bk_trend_chart);
    }

    @Deprecated
    @NonNull
    public static ActBkTrendChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated root is added to root; the binding is returned in
        // both cases.
        return ViewDataBinding.inflateInternal(inflater, R.layout.act_bk_trend_chart, root, attachToRoot, component);
    }
}
