/*
 * Exposes the views of the f_bk_player_xin_xi layout as public final fields, set once by the
 * constructor, and provides static factories to inflate that layout or bind to an existing view
 * from it. Inflation goes through ViewDataBinding.inflateInternal and binding through
 * ViewDataBinding.bind, both with the same layout id. Either path returns the concrete subclass
 * that supplies the views. The fields include four RecyclerViews, two with the ChangGui suffix and
 * two with JiHou, alongside two plain View fields carrying the same suffixes.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FBkPlayerXinXiBinding extends ViewDataBinding {
   @NonNull
   public final SafeTextView age;

   @NonNull
   public final SafeTextView birthday;

   /**
    * Typed only as View, so callers get visibility and listener methods but nothing specific to a
    * widget.
    */
   @NonNull
   public final View emptyViewChangGui;

   @NonNull
   public final View emptyViewJiHou;

   @NonNull
   public final SafeTextView endDateTv;

   @NonNull
   public final RecyclerView leftRecyclerChangGui;

   @NonNull
   public final RecyclerView leftRecyclerJiHou;

   @NonNull
   public final SafeTextView number;

   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   @NonNull
   public final RecyclerView rightRecyclerChangGui;

   @NonNull
   public final RecyclerView rightRecyclerJiHou;

   @NonNull
   public final SafeTextView shenGao;

   @NonNull
   public final SafeTextView shenJiaTv;

   @NonNull
   public final ImageView teamLogo;

   @NonNull
   public final SafeTextView teamName;

   @NonNull
   public final SafeTextView tiZhong;

   @NonNull
   public final SafeTextView weiZhi;

   @NonNull
   public final SafeTextView xuanXiu;

   /**
    * Eighteen views in alphabetical field order. Neighbours often share a type, among them the
    * four RecyclerViews and the eleven SafeTextViews, so a misplaced argument compiles and binds
    * the wrong view without any error.
    */
   public FBkPlayerXinXiBinding(Object component, View view, int numFields, SafeTextView age,
         SafeTextView birthday, View emptyViewChangGui, View emptyViewJiHou, SafeTextView endDateTv,
         RecyclerView leftRecyclerChangGui, RecyclerView leftRecyclerJiHou, SafeTextView number,
         SwipeRefreshLayout refreshLayout, RecyclerView rightRecyclerChangGui, RecyclerView rightRecyclerJiHou,
         SafeTextView shenGao, SafeTextView shenJiaTv, ImageView teamLogo, SafeTextView teamName,
         SafeTextView tiZhong, SafeTextView weiZhi, SafeTextView xuanXiu) {
      super(component, view, numFields);
      this.age = age;
      this.birthday = birthday;
      this.emptyViewChangGui = emptyViewChangGui;
      this.emptyViewJiHou = emptyViewJiHou;
      this.endDateTv = endDateTv;
      this.leftRecyclerChangGui = leftRecyclerChangGui;
      this.leftRecyclerJiHou = leftRecyclerJiHou;
      this.number = number;
      this.refreshLayout = refreshLayout;
      this.rightRecyclerChangGui = rightRecyclerChangGui;
      this.rightRecyclerJiHou = rightRecyclerJiHou;
      this.shenGao = shenGao;
      this.shenJiaTv = shenJiaTv;
      this.teamLogo = teamLogo;
      this.teamName = teamName;
      this.tiZhong = tiZhong;
      this.weiZhi = weiZhi;
      this.xuanXiu = xuanXiu;
   }

   @NonNull
   public static FBkPlayerXinXiBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, returning an unattached root.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static FBkPlayerXinXiBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FBkPlayerXinXiBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // root only supplies layout params unless attachToRoot is true, as with LayoutInflater.
      return ViewDataBinding.<FBkPlayerXinXiBinding>inflateInternal(inflater, R.layout.f_bk_player_xin_xi, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static FBkPlayerXinXiBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object component) {
      // Same as the overload above with no parent and attachToRoot false.
      return ViewDataBinding.<FBkPlayerXinXiBinding>inflateInternal(inflater, R.layout.f_bk_player_xin_xi, null, false, component);
   }

   public static FBkPlayerXinXiBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FBkPlayerXinXiBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast relies on the view having been inflated from f_bk_player_xin_xi, since that id
      // decides which binding class is created.
      return (FBkPlayerXinXiBinding)bind(component, view, R.layout.f_bk_player_xin_xi);
   }
}
