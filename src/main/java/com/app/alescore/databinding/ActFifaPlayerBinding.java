/*
 * Gives typed access to the act_fifa_player layout: a child binding for the included title layout,
 * a refresh container around a RecyclerView, and views named with the sj prefix. The inflate and
 * bind overloads without a component fill in DataBindingUtil's default component and delegate to
 * the versions that pass the layout id to the data binding base class.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActFifaPlayerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView sjIv;

  @NonNull
  public final SafeTextView sjTv;

  @NonNull
  public final LinearLayout sjView;

  /**
   * The title layout is held as its own binding, and its views are reached through that object.
   */
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  /**
   * The concrete subclass passes its slots by position in this parameter order, so reordering the
   * parameters here would assign the wrong views to the fields.
   */
  public ActFifaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ImageView sjIv,
      SafeTextView sjTv, LinearLayout sjView, LayoutCommonTitleViewBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sjIv = sjIv;
    this.sjTv = sjTv;
    this.sjView = sjView;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActFifaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFifaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the result detached.
    return ViewDataBinding.<ActFifaPlayerBinding>inflateInternal(inflater, R.layout.act_fifa_player, null, false, component);
  }

  @NonNull
  public static ActFifaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFifaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActFifaPlayerBinding>inflateInternal(inflater, R.layout.act_fifa_player, root, attachToRoot, component);
  }

  public static ActFifaPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActFifaPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding resolved for the act_fifa_player layout id to this type.
    return (ActFifaPlayerBinding)bind(component, view, R.layout.act_fifa_player);
  }
}
