/*
 * Holds references to a close-all ImageView and a goal FrameLayout in layout_main_football_page.
 * It also holds the binding of the included layout_refresh_recycler layout, so that layout's views
 * are reached through refreshRecycler instead of directly. The static inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.layout_main_football_page, and the bind overloads
 * end in ViewDataBinding.bind for the same id. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent().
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

import com.dxvs.android.R;

public abstract class LayoutMainFootballPageBinding extends ViewDataBinding {

   @NonNull
   public final ImageView closeAll;

   @NonNull
   public final FrameLayout goalRootView;

   @NonNull
   public final LayoutRefreshRecyclerBinding refreshRecycler;

   /**
    * The views and the included binding are stored as given. _localFieldCount tells
    * ViewDataBinding how many observed local fields to track; the subclass passes 1 for
    * refreshRecycler.
    */
   public LayoutMainFootballPageBinding(Object _bindingComponent, View _root,
       int _localFieldCount, ImageView closeAll, FrameLayout goalRootView,
       LayoutRefreshRecyclerBinding refreshRecycler) {
      super(_bindingComponent, _root, _localFieldCount);
      this.closeAll = closeAll;
      this.goalRootView = goalRootView;
      this.refreshRecycler = refreshRecycler;
   }

   @NonNull
   public static LayoutMainFootballPageBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates detached, with the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static LayoutMainFootballPageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      // A null parent with attachToParent false returns a root that has no parent and no
      // parent-built layout params.
      return (LayoutMainFootballPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_main_football_page, null, false, component);
   }

   @NonNull
   public static LayoutMainFootballPageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Same as the four-argument form, with the default component.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static LayoutMainFootballPageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent,
       @Nullable Object component) {
      // With attachToParent true, the root is added to parent. With false, parent only supplies
      // its layout params.
      return (LayoutMainFootballPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_main_football_page, parent, attachToParent, component);
   }

   public static LayoutMainFootballPageBinding bind(@NonNull View view) {
      // Binds an existing tree, using the default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static LayoutMainFootballPageBinding bind(@NonNull View view,
       @Nullable Object component) {
      // The layout id picks which binding is built. The cast assumes view came from
      // layout_main_football_page.
      return (LayoutMainFootballPageBinding)bind(component, view, R.layout.layout_main_football_page);
   }
}
