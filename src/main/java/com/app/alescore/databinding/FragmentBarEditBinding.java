/*
 * Gives typed access to the nineteen id-bearing views of fragment_bar_edit. These are text inputs,
 * the TextViews paired with them by name, a RecyclerView and three LinearLayouts. The static
 * inflate and bind methods route through ViewDataBinding with R.layout.fragment_bar_edit.
 * FragmentBarEditBindingImpl passes every view in, in one fixed order. This class only holds
 * references; text, listeners and adapters are set by whoever uses the binding.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dxvs.android.R;

/**
 * Typed holder for fragment_bar_edit.
 */
public abstract class FragmentBarEditBinding extends ViewDataBinding {
    /**
     * Holds a view reference only; the text it shows is set outside this class.
     */
    @NonNull
    public final TextView barmanSayCount;
    /**
     * Editable field; reading its text is left to the caller.
     */
    @NonNull
    public final EditText barmanSayInput;
    @NonNull
    public final TextView descCount;
    @NonNull
    public final EditText descInput;
    /**
     * Only the view is held here; the caller must attach a layout manager and adapter before it
     * shows items.
     */
    @NonNull
    public final RecyclerView matchRecycler;
    @NonNull
    public final TextView pointCount;
    @NonNull
    public final EditText pointInput;
    /**
     * preview, publish and save are TextViews, so any click handling is attached by callers.
     */
    @NonNull
    public final TextView preview;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final EditText promotionPhrases;
    @NonNull
    public final TextView publish;
    /**
     * An ImageView, unlike its name-mate ruleTv, which is a TextView.
     */
    @NonNull
    public final ImageView ruleIv;
    @NonNull
    public final TextView ruleTv;
    @NonNull
    public final TextView save;
    /**
     * selectMatch, selectPrice and selectTime are LinearLayout containers that the caller drives
     * directly.
     */
    @NonNull
    public final LinearLayout selectMatch;
    @NonNull
    public final LinearLayout selectPrice;
    @NonNull
    public final LinearLayout selectTime;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final EditText titleInput;

    /**
     * Parameter order follows the ids' slots 1 to 19 in FragmentBarEditBindingImpl, and each
     * argument is cast to the type at its position. Reordering one side only would cause
     * ClassCastException or swapped fields.
     */
    public FragmentBarEditBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView barmanSayCount, EditText barmanSayInput, TextView descCount, EditText descInput, RecyclerView matchRecycler, TextView pointCount, EditText pointInput, TextView preview, TextView priceTv, EditText promotionPhrases, TextView publish, ImageView ruleIv, TextView ruleTv, TextView save, LinearLayout selectMatch, LinearLayout selectPrice, LinearLayout selectTime, TextView timeTv, EditText titleInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barmanSayCount = barmanSayCount;
        this.barmanSayInput = barmanSayInput;
        this.descCount = descCount;
        this.descInput = descInput;
        this.matchRecycler = matchRecycler;
        this.pointCount = pointCount;
        this.pointInput = pointInput;
        this.preview = preview;
        this.priceTv = priceTv;
        this.promotionPhrases = promotionPhrases;
        this.publish = publish;
        this.ruleIv = ruleIv;
        this.ruleTv = ruleTv;
        this.save = save;
        this.selectMatch = selectMatch;
        this.selectPrice = selectPrice;
        this.selectTime = selectTime;
        this.timeTv = timeTv;
        this.titleInput = titleInput;
    }

    @NonNull
    public static FragmentBarEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, which is null unless one was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBarEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout params for the returned tree.
        return ViewDataBinding.<FragmentBarEditBinding>inflateInternal(inflater, R.layout.fragment_bar_edit, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBarEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBarEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent, so the tree is returned detached and the root's layout params are not
        // resolved.
        return ViewDataBinding.<FragmentBarEditBinding>inflateInternal(inflater, R.layout.fragment_bar_edit, null, false, component);
    }

    public static FragmentBarEditBinding bind(@NonNull View view) {
        // Wraps a tree that was already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBarEditBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_bar_edit, because the lookup uses
        // that layout id.
        return (FragmentBarEditBinding)bind(component, view, R.layout.fragment_bar_edit);
    }
}
