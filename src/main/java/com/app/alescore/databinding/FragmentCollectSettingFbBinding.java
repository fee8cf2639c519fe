/*
 * Exposes the three hint icons and three SwitchCompat toggles of the fragment_collect_setting_fb
 * layout as public final fields. They come in pairs of a hint icon and a switch, for trend map,
 * remark and collect-by-team. Callers get an instance through inflate, which goes through
 * ViewDataBinding.inflateInternal with that layout, or through bind on an already inflated view.
 * Overloads without a component argument fill in DataBindingUtil's default one. The subclass
 * passes the views into the constructor, after which the references do not change.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class FragmentCollectSettingFbBinding extends ViewDataBinding {
    @NonNull
    public final ImageView collectByTeamHintIv;

    @NonNull
    public final SwitchCompat collectByTeamSwitch;

    @NonNull
    public final ImageView remarkHintIv;

    @NonNull
    public final SwitchCompat remarkSwitch;

    @NonNull
    public final ImageView trendMapHintIv;

    @NonNull
    public final SwitchCompat trendMapSwitch;

    /**
     * Parameters arrive in alphabetical order rather than layout order. The subclass casts each
     * one from its array slot, so a change in order here must be matched there.
     */
    public FragmentCollectSettingFbBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView collectByTeamHintIv, SwitchCompat collectByTeamSwitch, ImageView remarkHintIv,
            SwitchCompat remarkSwitch, ImageView trendMapHintIv, SwitchCompat trendMapSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectByTeamHintIv = collectByTeamHintIv;
        this.collectByTeamSwitch = collectByTeamSwitch;
        this.remarkHintIv = remarkHintIv;
        this.remarkSwitch = remarkSwitch;
        this.trendMapHintIv = trendMapHintIv;
        this.trendMapSwitch = trendMapSwitch;
    }

    @NonNull
    public static FragmentCollectSettingFbBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root: the chain ends in inflateInternal with a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCollectSettingFbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCollectSettingFbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is handed on unchanged to inflateInternal along with the fixed
        // layout id.
        return ViewDataBinding.<FragmentCollectSettingFbBinding>inflateInternal(inflater, R.layout.fragment_collect_setting_fb, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentCollectSettingFbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentCollectSettingFbBinding>inflateInternal(inflater, R.layout.fragment_collect_setting_fb, null, false, component);
    }

    public static FragmentCollectSettingFbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCollectSettingFbBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind picks the binding from the layout id, so the cast succeeds only when
        // view is the root of fragment_collect_setting_fb.
        return (FragmentCollectSettingFbBinding)bind(component, view, R.layout.fragment_collect_setting_fb);
    }
}
