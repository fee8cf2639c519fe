/*
 * Declares the typed holder for item_exclusive_gen_match and the static factories that inflate or
 * bind that layout. It holds nineteen views: ten SafeTextViews, four ImageViews, one TextView, two
 * LinearLayouts, a CardView and a ConstraintLayout. The constructor stores each view once in a
 * final field, so the references stay fixed for the binding's life. Every factory ends in
 * ViewDataBinding with R.layout.item_exclusive_gen_match. The overloads that omit the component
 * take it from DataBindingUtil.getDefaultComponent().
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

/**
 * Typed holder for item_exclusive_gen_match.
 */
public abstract class ItemExclusiveGenMatchBinding extends ViewDataBinding {
    @NonNull
    public final SafeTextView bigMatchTime;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView genIv;
    @NonNull
    public final ImageView genNextIv;
    @NonNull
    public final TextView genTv;
    @NonNull
    public final SafeTextView heng;
    @NonNull
    public final SafeTextView leagueName;
    @NonNull
    public final ImageView leftLogo;
    @NonNull
    public final SafeTextView leftName;
    @NonNull
    public final SafeTextView leftScore;
    @NonNull
    public final ConstraintLayout matchLayout;
    @NonNull
    public final SafeTextView matchTime;
    @NonNull
    public final SafeTextView number;
    @NonNull
    public final ImageView rightLogo;
    @NonNull
    public final SafeTextView rightName;
    @NonNull
    public final SafeTextView rightScore;
    @NonNull
    public final LinearLayout scoreLayout;
    @NonNull
    public final SafeTextView statusTv;
    @NonNull
    public final LinearLayout timeLayout;

    /**
     * Arguments follow the alphabetical order of the field names. Ten of them are SafeTextViews
     * and four are ImageViews, so a subclass that passes two of the same type swapped still
     * compiles and binds the wrong view.
     */
    public ItemExclusiveGenMatchBinding(Object _bindingComponent, View _root, int _localFieldCount, SafeTextView bigMatchTime, CardView cardView, ImageView genIv, ImageView genNextIv, TextView genTv, SafeTextView heng, SafeTextView leagueName, ImageView leftLogo, SafeTextView leftName, SafeTextView leftScore, ConstraintLayout matchLayout, SafeTextView matchTime, SafeTextView number, ImageView rightLogo, SafeTextView rightName, SafeTextView rightScore, LinearLayout scoreLayout, SafeTextView statusTv, LinearLayout timeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bigMatchTime = bigMatchTime;
        this.cardView = cardView;
        this.genIv = genIv;
        this.genNextIv = genNextIv;
        this.genTv = genTv;
        this.heng = heng;
        this.leagueName = leagueName;
        this.leftLogo = leftLogo;
        this.leftName = leftName;
        this.leftScore = leftScore;
        this.matchLayout = matchLayout;
        this.matchTime = matchTime;
        this.number = number;
        this.rightLogo = rightLogo;
        this.rightName = rightName;
        this.rightScore = rightScore;
        this.scoreLayout = scoreLayout;
        this.statusTv = statusTv;
        this.timeLayout = timeLayout;
    }

    @NonNull
    public static ItemExclusiveGenMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemExclusiveGenMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The component may be null; it is handed to inflateInternal together with the layout id.
        return ViewDataBinding.<ItemExclusiveGenMatchBinding>inflateInternal(inflater, R.layout.item_exclusive_gen_match, root, attachToRoot, component);
    }

    @NonNull
    public static ItemExclusiveGenMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the two-argument overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemExclusiveGenMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses no parent and sets attachToRoot to false, so the returned root is detached and
        // carries no parent layout parameters.
        return ViewDataBinding.<ItemExclusiveGenMatchBinding>inflateInternal(inflater, R.layout.item_exclusive_gen_match, null, false, component);
    }

    public static ItemExclusiveGenMatchBinding bind(@NonNull View view) {
        // The view must be the root of an item_exclusive_gen_match layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemExclusiveGenMatchBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes that the binding found for that layout id has this type.
        return (ItemExclusiveGenMatchBinding)bind(component, view, R.layout.item_exclusive_gen_match);
    }
}
