/*
 * Holds typed references to the eleven views of the item_trend_chart layout, including a
 * MatchResultView from the app's widget package, and supplies static factories to inflate or bind
 * that layout. Callers use inflate for a new row or bind for an existing view, then fill the
 * fields directly; the binding itself sets no values on them.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.MatchResultView;
import com.dxvs.android.R;

/**
 * Typed holder for item_trend_chart.
 */
public abstract class ItemTrendChartBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateTv;
    @NonNull
    public final TextView drawTv;
    @NonNull
    public final MatchResultView hdp;
    @NonNull
    public final TextView hdpPk;
    /**
     * The root of the row; the subclass passes the view from mapBindings slot 0 here.
     */
    @NonNull
    public final ConstraintLayout itemMain;
    @NonNull
    public final TextView leagueName;
    @NonNull
    public final TextView leftTeam;
    @NonNull
    public final TextView loseTv;
    @NonNull
    public final TextView numberTv;
    @NonNull
    public final TextView rightTeam;
    @NonNull
    public final TextView winTv;

    /**
     * Parameters follow the field names in alphabetical order, not layout order, so the subclass
     * passes slot 0 fifth, in the itemMain position.
     */
    public ItemTrendChartBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateTv, TextView drawTv, MatchResultView hdp, TextView hdpPk, ConstraintLayout itemMain, TextView leagueName, TextView leftTeam, TextView loseTv, TextView numberTv, TextView rightTeam, TextView winTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateTv = dateTv;
        this.drawTv = drawTv;
        this.hdp = hdp;
        this.hdpPk = hdpPk;
        this.itemMain = itemMain;
        this.leagueName = leagueName;
        this.leftTeam = leftTeam;
        this.loseTv = loseTv;
        this.numberTv = numberTv;
        this.rightTeam = rightTeam;
        this.winTv = winTv;
    }

    @NonNull
    public static ItemTrendChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and inflates R.layout.item_trend_chart under
        // root, attaching only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTrendChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemTrendChartBinding>inflateInternal(inflater, R.layout.item_trend_chart, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTrendChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTrendChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and returns a detached row for the caller to place.
        return ViewDataBinding.<ItemTrendChartBinding>inflateInternal(inflater, R.layout.item_trend_chart, null, false, component);
    }

    public static ItemTrendChartBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTrendChartBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Asks the library to build the binding for R.layout.item_trend_chart and casts the
        // result.
        return (ItemTrendChartBinding)bind(component, view, R.layout.item_trend_chart);
    }
}
