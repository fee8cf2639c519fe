/*
 * Holds typed references to four views of layout_image_title_view: two ImageViews, a SafeTextView
 * and a LinearLayout. It also provides the static entry points that create or attach an instance.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_image_title_view. Both bind overloads end in ViewDataBinding.bind for the same
 * layout id. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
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

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class LayoutImageTitleViewBinding extends ViewDataBinding {

   @NonNull
   public final ImageView backIv;

   @NonNull
   public final ImageView rightIv;

   @NonNull
   public final SafeTextView titleTv;

   @NonNull
   public final LinearLayout titleView;

   /**
    * Only stores the views. _localFieldCount tells ViewDataBinding how many observed local fields
    * to track; subclasses pass 0 when nothing is observed.
    */
   public LayoutImageTitleViewBinding(Object _bindingComponent, View _root,
       int _localFieldCount, ImageView backIv, ImageView rightIv, SafeTextView titleTv,
       LinearLayout titleView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.backIv = backIv;
      this.rightIv = rightIv;
      this.titleTv = titleTv;
      this.titleView = titleView;
   }

   @NonNull
   public static LayoutImageTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, by way of the deprecated overload and the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static LayoutImageTitleViewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object component) {
      // A null parent with attachToParent false returns a detached root, so layout params declared
      // on the root element are not applied until it is added somewhere.
      return (LayoutImageTitleViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_image_title_view, null, false, component);
   }

   @NonNull
   public static LayoutImageTitleViewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Same as the three-argument form, but uses the default component.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static LayoutImageTitleViewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent,
       @Nullable Object component) {
      // With attachToParent true, the root is added to parent. With false, parent is used only to
      // build the root's layout params.
      return (LayoutImageTitleViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_image_title_view, parent, attachToParent, component);
   }

   public static LayoutImageTitleViewBinding bind(@NonNull View view) {
      // Builds a binding over an existing view tree instead of inflating a new one.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static LayoutImageTitleViewBinding bind(@NonNull View view,
       @Nullable Object component) {
      // The layout id tells ViewDataBinding which binding class to build for view. The cast
      // assumes the view came from layout_image_title_view.
      return (LayoutImageTitleViewBinding)bind(component, view, R.layout.layout_image_title_view);
   }
}
