/*
 * Holds typed references to the twenty-four named views of the item_wdl_calculator_action layout
 * and offers static factories that inflate that layout or bind an existing view to it. The views
 * form a let group and a wdl group, each with a point and a single TextView plus win, draw and
 * lose LinearLayouts with matching Tv and Odds text views. A moreOption layout and its text
 * complete the set. The binding sets nothing on these views; callers fill and wire the fields
 * themselves.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

/**
 * Typed holder for item_wdl_calculator_action.
 */
public abstract class ItemWdlCalculatorActionBinding extends ViewDataBinding {
    /**
     * The root LinearLayout is not among these fields; the subclass keeps it privately.
     */
    @NonNull
    public final LinearLayout letDraw;
    @NonNull
    public final TextView letDrawOdds;
    @NonNull
    public final TextView letDrawTv;
    @NonNull
    public final LinearLayout letLose;
    @NonNull
    public final TextView letLoseOdds;
    @NonNull
    public final TextView letLoseTv;
    @NonNull
    public final TextView letPoint;
    @NonNull
    public final TextView letSingle;
    @NonNull
    public final LinearLayout letWin;
    @NonNull
    public final TextView letWinOdds;
    @NonNull
    public final TextView letWinTv;
    /**
     * The only ConstraintLayout here; every other container field is a LinearLayout.
     */
    @NonNull
    public final ConstraintLayout moreOption;
    @NonNull
    public final TextView moreOptionTv;
    @NonNull
    public final LinearLayout wdlDraw;
    @NonNull
    public final TextView wdlDrawOdds;
    @NonNull
    public final TextView wdlDrawTv;
    @NonNull
    public final LinearLayout wdlLose;
    @NonNull
    public final TextView wdlLoseOdds;
    @NonNull
    public final TextView wdlLoseTv;
    @NonNull
    public final TextView wdlPoint;
    @NonNull
    public final TextView wdlSingle;
    @NonNull
    public final LinearLayout wdlWin;
    @NonNull
    public final TextView wdlWinOdds;
    @NonNull
    public final TextView wdlWinTv;

    /**
     * Parameters run in alphabetical order of field name, which is also the order of slots 1 to 24
     * in the subclass's mapBindings array; each field is set once and never changes.
     */
    public ItemWdlCalculatorActionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout letDraw, TextView letDrawOdds, TextView letDrawTv, LinearLayout letLose, TextView letLoseOdds, TextView letLoseTv, TextView letPoint, TextView letSingle, LinearLayout letWin, TextView letWinOdds, TextView letWinTv, ConstraintLayout moreOption, TextView moreOptionTv, LinearLayout wdlDraw, TextView wdlDrawOdds, TextView wdlDrawTv, LinearLayout wdlLose, TextView wdlLoseOdds, TextView wdlLoseTv, TextView wdlPoint, TextView wdlSingle, LinearLayout wdlWin, TextView wdlWinOdds, TextView wdlWinTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.letDraw = letDraw;
        this.letDrawOdds = letDrawOdds;
        this.letDrawTv = letDrawTv;
        this.letLose = letLose;
        this.letLoseOdds = letLoseOdds;
        this.letLoseTv = letLoseTv;
        this.letPoint = letPoint;
        this.letSingle = letSingle;
        this.letWin = letWin;
        this.letWinOdds = letWinOdds;
        this.letWinTv = letWinTv;
        this.moreOption = moreOption;
        this.moreOptionTv = moreOptionTv;
        this.wdlDraw = wdlDraw;
        this.wdlDrawOdds = wdlDrawOdds;
        this.wdlDrawTv = wdlDrawTv;
        this.wdlLose = wdlLose;
        this.wdlLoseOdds = wdlLoseOdds;
        this.wdlLoseTv = wdlLoseTv;
        this.wdlPoint = wdlPoint;
        this.wdlSingle = wdlSingle;
        this.wdlWin = wdlWin;
        this.wdlWinOdds = wdlWinOdds;
        this.wdlWinTv = wdlWinTv;
    }

    @NonNull
    public static ItemWdlCalculatorActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and inflates R.layout.item_wdl_calculator_action
        // under root, attaching only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWdlCalculatorActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The deprecated form lets the caller pick the component passed to inflateInternal.
        return ViewDataBinding.<ItemWdlCalculatorActionBinding>inflateInternal(inflater, R.layout.item_wdl_calculator_action, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWdlCalculatorActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWdlCalculatorActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, leaving the returned root detached.
        return ViewDataBinding.<ItemWdlCalculatorActionBinding>inflateInternal(inflater, R.layout.item_wdl_calculator_action, null, false, component);
    }

    public static ItemWdlCalculatorActionBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWdlCalculatorActionBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Builds the binding for R.layout.item_wdl_calculator_action and casts the result to this
        // type.
        return (ItemWdlCalculatorActionBinding)bind(component, view, R.layout.item_wdl_calculator_action);
    }
}
