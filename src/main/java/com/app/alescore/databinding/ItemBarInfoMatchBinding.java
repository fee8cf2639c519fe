/*
 * Declares fourteen view references for the item_bar_info_match layout and the static factories
 * that create its binding. The views are two plain Views (topLine and bottomLine), five
 * ImageViews, six TextViews and the ConstraintLayout itemMain. The constructor sets every final
 * field once from its arguments, so the references stay fixed. The plain inflate and bind
 * overloads fill in DataBindingUtil's default component and forward to the deprecated overloads,
 * which pass R.layout.item_bar_info_match to the base class helpers.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ItemBarInfoMatchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayName;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final ConstraintLayout itemMain;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final ImageView point;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView time;

  @NonNull
  public final View topLine;

  @NonNull
  public final ImageView vs;

  /**
   * The parameters follow field-name order. Five ImageViews and six TextViews share types, so
   * swapping two same-typed arguments compiles but binds the wrong view to the field.
   */
  public ItemBarInfoMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView awayLogo, TextView awayName, View bottomLine, ImageView homeLogo,
      TextView homeName, ConstraintLayout itemMain, TextView leagueName, ImageView nextIv,
      ImageView point, TextView scoreTv, TextView statusTv, TextView time, View topLine,
      ImageView vs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayLogo = awayLogo;
    this.awayName = awayName;
    this.bottomLine = bottomLine;
    this.homeLogo = homeLogo;
    this.homeName = homeName;
    this.itemMain = itemMain;
    this.leagueName = leagueName;
    this.nextIv = nextIv;
    this.point = point;
    this.scoreTv = scoreTv;
    this.statusTv = statusTv;
    this.time = time;
    this.topLine = topLine;
    this.vs = vs;
  }

  @NonNull
  public static ItemBarInfoMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBarInfoMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the view it produces is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBarInfoMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBarInfoMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBarInfoMatchBinding>inflateInternal(inflater, R.layout.item_bar_info_match, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBarInfoMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached view without the XML root's layout
    // params.
    return ViewDataBinding.<ItemBarInfoMatchBinding>inflateInternal(inflater, R.layout.item_bar_info_match, null, false, component);
  }

  @Deprecated
  public static ItemBarInfoMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // bind matches the view against R.layout.item_bar_info_match, and the returned ViewDataBinding
    // is cast to this type.
    return (ItemBarInfoMatchBinding)bind(component, view, R.layout.item_bar_info_match);
  }
}
