/*
 * Exposes the views of the act_real_name_auth layout as typed final fields, together with static
 * factories that either inflate that layout or bind an already inflated view. Each factory ends in
 * the base class's bind or inflateInternal with R.layout.act_real_name_auth, and the binding built
 * there passes the found views into the constructor. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and then delegate to the deprecated overloads that
 * take one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActRealNameAuthBinding extends ViewDataBinding {
  @NonNull
  public final ImageView agreeIv;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final EditText certNoInput;

  @NonNull
  public final TextView certNoLabel;

  @NonNull
  public final ConstraintLayout certNoLayout;

  @NonNull
  public final SafeTextView nextBut;

  @NonNull
  public final EditText realNameInput;

  @NonNull
  public final TextView realNameLabel;

  @NonNull
  public final ConstraintLayout realNameLayout;

  /**
   * The included title bar comes in as its own binding object, not as a view, so its views are
   * reached through this field.
   */
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  /**
   * Only stores the views it is given; _localFieldCount tells the base class how many observable
   * slots the subclass tracks, and the views must be passed in the order of these parameters.
   */
  public ActRealNameAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView agreeIv, LinearLayout agreeLayout, TextView agreeTv, EditText certNoInput,
      TextView certNoLabel, ConstraintLayout certNoLayout, SafeTextView nextBut,
      EditText realNameInput, TextView realNameLabel, ConstraintLayout realNameLayout,
      LayoutCommonTitleViewBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeIv = agreeIv;
    this.agreeLayout = agreeLayout;
    this.agreeTv = agreeTv;
    this.certNoInput = certNoInput;
    this.certNoLabel = certNoLabel;
    this.certNoLayout = certNoLayout;
    this.nextBut = nextBut;
    this.realNameInput = realNameInput;
    this.realNameLabel = realNameLabel;
    this.realNameLayout = realNameLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * For a view already inflated from act_real_name_auth, such as one set as an activity's content,
   * using the default binding component.
   */
  public static ActRealNameAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActRealNameAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree belongs to act_real_name_auth, because the binding is looked
    // up for that layout id.
    return (ActRealNameAuthBinding)bind(component, view, R.layout.act_real_name_auth);
  }

  @NonNull
  public static ActRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, following
    // LayoutInflater's rules, and the caller adds the root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActRealNameAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, so a change of layout id for this binding is made in this
    // call and in the two bind paths.
    return (ActRealNameAuthBinding)inflateInternal(inflater, R.layout.act_real_name_auth, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActRealNameAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place binding.getRoot()
    // into a view tree itself.
    return (ActRealNameAuthBinding)inflateInternal(inflater, R.layout.act_real_name_auth, null, false, component);
  }
}
