/*
 * Holds typed references to eighteen views of layout_main_football_date_page, a page with a title
 * bar, a date and status selector, a refreshable list and two FrameLayouts. It also provides the
 * static methods that inflate that layout or bind an existing tree. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_main_football_date_page. Both bind
 * overloads end in ViewDataBinding.bind for the same layout id. Overloads without a component
 * argument substitute DataBindingUtil.getDefaultComponent(). The fields are final, so each
 * reference is fixed for the life of the binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class LayoutMainFootballDatePageBinding extends ViewDataBinding {

   @NonNull
   public final FrameLayout adLayout;

   @NonNull
   public final ImageView backIv;

   @NonNull
   public final SafeTextView currentDate;

   @NonNull
   public final LinearLayout dateView;

   @NonNull
   public final SafeTextView endTv;

   @NonNull
   public final SafeTextView filterCount;

   @NonNull
   public final ImageView filterIv;

   @NonNull
   public final FrameLayout goalRootView;

   @NonNull
   public final SafeTextView liveTv;

   @NonNull
   public final SafeTextView noStartTv;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   @NonNull
   public final ImageView setIv;

   @NonNull
   public final LinearLayout statusView;

   @NonNull
   public final SafeTextView subTitleTv;

   @NonNull
   public final SafeTextView titleTv;

   @NonNull
   public final LinearLayout titleView;

   @NonNull
   public final LinearLayout topView;

   /**
    * Parameters are in alphabetical order of field name, and subclasses pass views in that order.
    * Several share a type: liveTv, noStartTv and endTv are all SafeTextView. Swapping two of them
    * in a call still compiles but points the fields at the wrong views.
    */
   public LayoutMainFootballDatePageBinding(Object _bindingComponent, View _root,
       int _localFieldCount, FrameLayout adLayout, ImageView backIv, SafeTextView currentDate,
       LinearLayout dateView, SafeTextView endTv, SafeTextView filterCount, ImageView filterIv,
       FrameLayout goalRootView, SafeTextView liveTv, SafeTextView noStartTv,
       RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, ImageView setIv,
       LinearLayout statusView, SafeTextView subTitleTv, SafeTextView titleTv,
       LinearLayout titleView, LinearLayout topView) {
      // _localFieldCount tells ViewDataBinding how many observed local fields to track.
      super(_bindingComponent, _root, _localFieldCount);
      this.adLayout = adLayout;
      this.backIv = backIv;
      this.currentDate = currentDate;
      this.dateView = dateView;
      this.endTv = endTv;
      this.filterCount = filterCount;
      this.filterIv = filterIv;
      this.goalRootView = goalRootView;
      this.liveTv = liveTv;
      this.noStartTv = noStartTv;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.setIv = setIv;
      this.statusView = statusView;
      this.subTitleTv = subTitleTv;
      this.titleTv = titleTv;
      this.titleView = titleView;
      this.topView = topView;
   }

   @NonNull
   public static LayoutMainFootballDatePageBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, using the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static LayoutMainFootballDatePageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      // A null parent with attachToParent false returns a detached root. Layout params on the root
      // element are ignored until it is added to a container.
      return (LayoutMainFootballDatePageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_main_football_date_page, null, false, component);
   }

   @NonNull
   public static LayoutMainFootballDatePageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Same as the four-argument form, but uses the default component.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static LayoutMainFootballDatePageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent,
       @Nullable Object component) {
      // With attachToParent true, the root is added to parent. With false, parent only supplies
      // layout params for the root.
      return (LayoutMainFootballDatePageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_main_football_date_page, parent, attachToParent, component);
   }

   public static LayoutMainFootballDatePageBinding bind(@NonNull View view) {
      // Builds a binding over a view tree that already exists, using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static LayoutMainFootballDatePageBinding bind(@NonNull View view,
       @Nullable Object component) {
      // The layout id picks which binding ViewDataBinding builds. The cast assumes view came from
      // layout_main_football_date_page.
      return (LayoutMainFootballDatePageBinding)bind(component, view, R.layout.layout_main_football_date_page);
   }
}
