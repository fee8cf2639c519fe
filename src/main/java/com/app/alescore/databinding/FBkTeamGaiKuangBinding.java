/*
 * Exposes the views of the f_bk_team_gai_kuang layout as public final fields and provides static
 * factories to inflate that layout or attach to a view already inflated from it. Every path
 * carries the same layout id into ViewDataBinding.inflateInternal or ViewDataBinding.bind. The
 * concrete subclass returned there assigns all fields once in the constructor. The fields cover a
 * ViewPager with the lastIv and nextIv image views, five result image views numbered 01 to 05, two
 * RecyclerViews and a FrameLayout named zhenRongView.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FBkTeamGaiKuangBinding extends ViewDataBinding {
   @NonNull
   public final SafeTextView chengLiShiJianTv;

   @NonNull
   public final ImageView countryLogo;

   @NonNull
   public final SafeTextView countryName;

   @NonNull
   public final ImageView lastIv;

   @NonNull
   public final ImageView nextIv;

   @NonNull
   public final RecyclerView qdzrRecycler;

   @NonNull
   public final SafeTextView qiuChangTv;

   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   /**
    * result01 to result05 are five separate fields rather than an array, so code that updates them
    * in turn must name each one.
    */
   @NonNull
   public final ImageView result01;

   @NonNull
   public final ImageView result02;

   @NonNull
   public final ImageView result03;

   @NonNull
   public final ImageView result04;

   @NonNull
   public final ImageView result05;

   @NonNull
   public final RecyclerView tjbsRecycler;

   @NonNull
   public final ViewPager viewPager;

   @NonNull
   public final FrameLayout zhenRongView;

   @NonNull
   public final SafeTextView zhuJiaoLianTv;

   /**
    * Seventeen views in alphabetical field order, eight of them ImageViews and five of those
    * consecutive (result01 to result05). An argument out of place compiles yet wires the wrong
    * view.
    */
   public FBkTeamGaiKuangBinding(Object component, View view, int numFields, SafeTextView chengLiShiJianTv,
         ImageView countryLogo, SafeTextView countryName, ImageView lastIv, ImageView nextIv,
         RecyclerView qdzrRecycler, SafeTextView qiuChangTv, SwipeRefreshLayout refreshLayout, ImageView result01,
         ImageView result02, ImageView result03, ImageView result04, ImageView result05, RecyclerView tjbsRecycler,
         ViewPager viewPager, FrameLayout zhenRongView, SafeTextView zhuJiaoLianTv) {
      super(component, view, numFields);
      this.chengLiShiJianTv = chengLiShiJianTv;
      this.countryLogo = countryLogo;
      this.countryName = countryName;
      this.lastIv = lastIv;
      this.nextIv = nextIv;
      this.qdzrRecycler = qdzrRecycler;
      this.qiuChangTv = qiuChangTv;
      this.refreshLayout = refreshLayout;
      this.result01 = result01;
      this.result02 = result02;
      this.result03 = result03;
      this.result04 = result04;
      this.result05 = result05;
      this.tjbsRecycler = tjbsRecycler;
      this.viewPager = viewPager;
      this.zhenRongView = zhenRongView;
      this.zhuJiaoLianTv = zhuJiaoLianTv;
   }

   @NonNull
   public static FBkTeamGaiKuangBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, so the root comes back unattached.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static FBkTeamGaiKuangBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FBkTeamGaiKuangBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // As with LayoutInflater, root lends layout params and receives the view only when
      // attachToRoot is true.
      return ViewDataBinding.<FBkTeamGaiKuangBinding>inflateInternal(inflater, R.layout.f_bk_team_gai_kuang, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static FBkTeamGaiKuangBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object component) {
      return ViewDataBinding.<FBkTeamGaiKuangBinding>inflateInternal(inflater, R.layout.f_bk_team_gai_kuang, null, false, component);
   }

   public static FBkTeamGaiKuangBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FBkTeamGaiKuangBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast holds only for a view from f_bk_team_gai_kuang, because that layout id selects
      // the binding class.
      return (FBkTeamGaiKuangBinding)bind(component, view, R.layout.f_bk_team_gai_kuang);
   }
}
