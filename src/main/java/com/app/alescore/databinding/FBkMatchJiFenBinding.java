/*
 * Exposes the views of the f_bk_match_ji_fen layout as public final fields and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate overload funnels into ViewDataBinding.inflateInternal with the same layout id, and each
 * bind overload into ViewDataBinding.bind. The concrete subclass returned there fills the fields
 * once through the constructor, so they do not change afterwards.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FBkMatchJiFenBinding extends ViewDataBinding {
   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final LinearLayout jiFen;

   @NonNull
   public final SafeTextView keChang;

   @NonNull
   public final FrameLayout leagueTitleLabel;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   @NonNull
   public final SafeTextView zhuChang;

   @NonNull
   public final SafeTextView zongBang;

   /**
    * Views arrive in alphabetical order of field name, not layout order, and a subclass must keep
    * that order exactly. Swapping the two LinearLayout arguments, or any two SafeTextView ones,
    * would still compile but wire the wrong view. numFields tells the base class how many
    * observable fields to track.
    */
   public FBkMatchJiFenBinding(Object component, View view, int numFields, LinearLayout contentLayout,
         LinearLayout jiFen, SafeTextView keChang, FrameLayout leagueTitleLabel, RecyclerView recyclerView,
         SwipeRefreshLayout refreshLayout, SafeTextView zhuChang, SafeTextView zongBang) {
      super(component, view, numFields);
      this.contentLayout = contentLayout;
      this.jiFen = jiFen;
      this.keChang = keChang;
      this.leagueTitleLabel = leagueTitleLabel;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.zhuChang = zhuChang;
      this.zongBang = zongBang;
   }

   @NonNull
   public static FBkMatchJiFenBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes no parent, so the inflated root comes back unattached.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static FBkMatchJiFenBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static FBkMatchJiFenBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Follows LayoutInflater rules: root supplies layout params, and the view is added to it
      // only when attachToRoot is true.
      return ViewDataBinding.<FBkMatchJiFenBinding>inflateInternal(inflater, R.layout.f_bk_match_ji_fen, root, attachToRoot, component);
   }

   @Deprecated
   @NonNull
   public static FBkMatchJiFenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<FBkMatchJiFenBinding>inflateInternal(inflater, R.layout.f_bk_match_ji_fen, null, false, component);
   }

   public static FBkMatchJiFenBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FBkMatchJiFenBinding bind(@NonNull View view, @Nullable Object component) {
      // The layout id picks which binding class is built, so the cast holds only for a view
      // inflated from f_bk_match_ji_fen.
      return (FBkMatchJiFenBinding)bind(component, view, R.layout.f_bk_match_ji_fen);
   }
}
