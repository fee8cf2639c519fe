/*
 * Declares sixteen view references for the item_bar_info layout: a LinearLayout, an ImageView, a
 * VipUserLogo and thirteen TextViews. It also provides the static factories that create a binding
 * for that layout. The constructor stores each view once in a final field, so the set stays fixed
 * for the binding's life. The plain inflate and bind overloads supply DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass R.layout.item_bar_info to the base
 * class helpers.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.VipUserLogo;
import com.dxvs.android.R;

public abstract class ItemBarInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout autoCollect;

  @NonNull
  public final ImageView autoCollectIv;

  @NonNull
  public final TextView barContent;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final TextView barman;

  @NonNull
  public final TextView barmanSay;

  @NonNull
  public final TextView buyWeek;

  @NonNull
  public final TextView buyWeekDesc;

  @NonNull
  public final TextView collect;

  @NonNull
  public final TextView enterBar;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView userRemark;

  @NonNull
  public final VipUserLogo vipUserLogo;

  /**
   * The view parameters follow field-name order, not layout order. Each subclass must supply each
   * view in this exact position. Because thirteen parameters are TextViews, a misplaced argument
   * compiles but puts the wrong view in a same-typed field.
   */
  public ItemBarInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout autoCollect, ImageView autoCollectIv, TextView barContent, TextView barTitle,
      TextView barman, TextView barmanSay, TextView buyWeek, TextView buyWeekDesc,
      TextView collect, TextView enterBar, TextView levelTv, TextView liveTime, TextView nameTv,
      TextView publishTime, TextView userRemark, VipUserLogo vipUserLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCollect = autoCollect;
    this.autoCollectIv = autoCollectIv;
    this.barContent = barContent;
    this.barTitle = barTitle;
    this.barman = barman;
    this.barmanSay = barmanSay;
    this.buyWeek = buyWeek;
    this.buyWeekDesc = buyWeekDesc;
    this.collect = collect;
    this.enterBar = enterBar;
    this.levelTv = levelTv;
    this.liveTime = liveTime;
    this.nameTv = nameTv;
    this.publishTime = publishTime;
    this.userRemark = userRemark;
    this.vipUserLogo = vipUserLogo;
  }

  @NonNull
  public static ItemBarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. When it is false, root is used only for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the resulting view is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBarInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBarInfoBinding>inflateInternal(inflater, R.layout.item_bar_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned detached and the XML root's
    // layout params are not applied.
    return ViewDataBinding.<ItemBarInfoBinding>inflateInternal(inflater, R.layout.item_bar_info, null, false, component);
  }

  @Deprecated
  public static ItemBarInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the view against R.layout.item_bar_info, and the returned ViewDataBinding is
    // cast to this type.
    return (ItemBarInfoBinding)bind(component, view, R.layout.item_bar_info);
  }
}
