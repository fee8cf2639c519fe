/*
 * Declares the typed view handles for the fragment_football_team_gai_kuang layout and the static
 * methods that create them. inflate builds a new view tree from the layout, and bind wraps a tree
 * that already exists; both delegate to ViewDataBinding, which picks the binding class registered
 * for this layout id. The constructor stores each view once in a final field. Recycler views, logo
 * images and text views can then be reached directly without lookups by id.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FragmentFootballTeamGaiKuangBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView chengLiShiJianTv;

  @NonNull
  public final ImageView countryLogo;

  @NonNull
  public final SafeTextView countryName;

  @NonNull
  public final RecyclerView qdryRecycler;

  @NonNull
  public final SafeTextView qiuChangTv;

  /**
   * The layout's root view; the subclass passes the view from binding slot 0 here.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout rongYuView;

  @NonNull
  public final RecyclerView sjRecycler;

  @NonNull
  public final RecyclerView tjbsRecycler;

  @NonNull
  public final ImageView zc01;

  @NonNull
  public final ImageView zc02;

  @NonNull
  public final ImageView zc03;

  @NonNull
  public final SafeTextView zcTv;

  @NonNull
  public final SafeTextView zhuJiaoLianTv;

  @NonNull
  public final ConstraintLayout zhuanChu;

  @NonNull
  public final LinearLayout zhuanHuiContent;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View zhuanHuiEmpty;

  @NonNull
  public final FrameLayout zhuanHuiView;

  @NonNull
  public final ConstraintLayout zhuanRu;

  @NonNull
  public final RecyclerView zjbsLineRecycler;

  @NonNull
  public final RecyclerView zjbsRecycler;

  @NonNull
  public final ImageView zr01;

  @NonNull
  public final ImageView zr02;

  @NonNull
  public final ImageView zr03;

  @NonNull
  public final SafeTextView zrTv;

  /**
   * Takes the observed-field count followed by 25 views in the same order as the fields;
   * subclasses must cast each view to the declared type before calling.
   */
  public FragmentFootballTeamGaiKuangBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SafeTextView chengLiShiJianTv, ImageView countryLogo,
      SafeTextView countryName, RecyclerView qdryRecycler, SafeTextView qiuChangTv,
      SwipeRefreshLayout refreshLayout, FrameLayout rongYuView, RecyclerView sjRecycler,
      RecyclerView tjbsRecycler, ImageView zc01, ImageView zc02, ImageView zc03, SafeTextView zcTv,
      SafeTextView zhuJiaoLianTv, ConstraintLayout zhuanChu, LinearLayout zhuanHuiContent,
      View zhuanHuiEmpty, FrameLayout zhuanHuiView, ConstraintLayout zhuanRu,
      RecyclerView zjbsLineRecycler, RecyclerView zjbsRecycler, ImageView zr01, ImageView zr02,
      ImageView zr03, SafeTextView zrTv) {
    // Forwards the component, root and observed-field count to ViewDataBinding before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument goes to the field of the same name; several parameters share a type, for
    // example zc01, zc02 and zc03, so swapped arguments would compile yet bind the wrong views.
    this.chengLiShiJianTv = chengLiShiJianTv;
    this.countryLogo = countryLogo;
    this.countryName = countryName;
    this.qdryRecycler = qdryRecycler;
    this.qiuChangTv = qiuChangTv;
    this.refreshLayout = refreshLayout;
    this.rongYuView = rongYuView;
    this.sjRecycler = sjRecycler;
    this.tjbsRecycler = tjbsRecycler;
    this.zc01 = zc01;
    this.zc02 = zc02;
    this.zc03 = zc03;
    this.zcTv = zcTv;
    this.zhuJiaoLianTv = zhuJiaoLianTv;
    this.zhuanChu = zhuanChu;
    this.zhuanHuiContent = zhuanHuiContent;
    this.zhuanHuiEmpty = zhuanHuiEmpty;
    this.zhuanHuiView = zhuanHuiView;
    this.zhuanRu = zhuanRu;
    this.zjbsLineRecycler = zjbsLineRecycler;
    this.zjbsRecycler = zjbsRecycler;
    this.zr01 = zr01;
    this.zr02 = zr02;
    this.zr03 = zr03;
    this.zrTv = zrTv;
  }

  @NonNull
  public static FragmentFootballTeamGaiKuangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFootballTeamGaiKuangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // If attachToParent is true the root is added to parent and parent must be non-null for that
    // to happen; otherwise parent only supplies layout params.
    return ViewDataBinding.<FragmentFootballTeamGaiKuangBinding>inflateInternal(inflater, R.layout.fragment_football_team_gai_kuang, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFootballTeamGaiKuangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFootballTeamGaiKuangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root is detached and has no container layout params.
    return ViewDataBinding.<FragmentFootballTeamGaiKuangBinding>inflateInternal(inflater, R.layout.fragment_football_team_gai_kuang, null, false, component);
  }

  public static FragmentFootballTeamGaiKuangBinding bind(@NonNull View view) {
    // For a root that was inflated from this layout elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFootballTeamGaiKuangBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class is built; the cast assumes it is a subclass of
    // this one.
    return (FragmentFootballTeamGaiKuangBinding)bind(component, view, R.layout.fragment_football_team_gai_kuang);
  }
}
