/*
 * Gives typed access to the act_fifa_team layout: a child binding for the included title layout, a
 * refresh container with a RecyclerView, and two groups of an ImageView, a SafeTextView and a
 * LinearLayout, one prefixed jf and one sj. Each inflate and bind overload that lacks a component
 * argument inserts DataBindingUtil's default component and forwards. The remaining overloads
 * resolve the binding for the act_fifa_team layout id through the data binding base class.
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

public abstract class ActFifaTeamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView jfIv;

  @NonNull
  public final SafeTextView jfTv;

  @NonNull
  public final LinearLayout jfView;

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

  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  public ActFifaTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView jfIv, SafeTextView jfTv, LinearLayout jfView, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, ImageView sjIv, SafeTextView sjTv, LinearLayout sjView,
      LayoutCommonTitleViewBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jfIv = jfIv;
    this.jfTv = jfTv;
    this.jfView = jfView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sjIv = sjIv;
    this.sjTv = sjTv;
    this.sjView = sjView;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActFifaTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFifaTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root unattached for the caller to
    // place.
    return ViewDataBinding.<ActFifaTeamBinding>inflateInternal(inflater, R.layout.act_fifa_team, null, false, component);
  }

  @NonNull
  public static ActFifaTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFifaTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Supplying a parent lets the root's layout parameters come from it even when attachToRoot is
    // false.
    return ViewDataBinding.<ActFifaTeamBinding>inflateInternal(inflater, R.layout.act_fifa_team, root, attachToRoot, component);
  }

  public static ActFifaTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActFifaTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding resolved for act_fifa_team to this type.
    return (ActFifaTeamBinding)bind(component, view, R.layout.act_fifa_team);
  }
}
