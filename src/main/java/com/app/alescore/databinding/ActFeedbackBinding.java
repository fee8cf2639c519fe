/*
 * Binds the views of the act_feedback layout to typed public fields and offers static factories
 * that either inflate that layout or attach to a view that is already inflated. Each factory
 * without a component argument fills in DataBindingUtil's default component and forwards to the
 * overload that takes one. Those overloads hand the layout id to the data binding base class,
 * which builds the concrete binding and fills every field through the constructor.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView contentLabel;

  @NonNull
  public final TextView contentLabelFlag;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final TextView imageLabel;

  @NonNull
  public final SafeTextView rightTv;

  @NonNull
  public final SafeTextView titleTv;

  @NonNull
  public final LinearLayout titleView;

  /**
   * Sets up the base-class state first, then stores each view reference exactly as passed; the
   * fields are final, so they cannot be replaced after construction.
   */
  public ActFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView contentLabel, TextView contentLabelFlag, EditText editText,
      ImageView image, ImageView imageAdd, TextView imageLabel, SafeTextView rightTv,
      SafeTextView titleTv, LinearLayout titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.contentLabel = contentLabel;
    this.contentLabelFlag = contentLabelFlag;
    this.editText = editText;
    this.image = image;
    this.imageAdd = imageAdd;
    this.imageLabel = imageLabel;
    this.rightTv = rightTv;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root is not added to any ViewGroup,
    // so the caller has to place it.
    return ViewDataBinding.<ActFeedbackBinding>inflateInternal(inflater, R.layout.act_feedback, null, false, component);
  }

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActFeedbackBinding>inflateInternal(inflater, R.layout.act_feedback, root, attachToRoot, component);
  }

  public static ActFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the given view against the act_feedback layout id and narrows the
    // result to this type with a cast.
    return (ActFeedbackBinding)bind(component, view, R.layout.act_feedback);
  }
}
