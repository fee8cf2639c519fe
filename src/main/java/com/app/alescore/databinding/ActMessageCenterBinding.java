/*
 * Declares typed references to every view of the message center layout that code needs, plus the
 * activity variable that the layout's handlers call into. The concrete subclass casts views out of
 * its bindings array and passes them, in parameter order, to the constructor here, which only
 * stores them. The static inflate and bind methods all resolve to ViewDataBinding.inflateInternal
 * or the base bind for R.layout.act_message_center, and the short forms supply
 * DataBindingUtil.getDefaultComponent(). Setting the activity is left to the subclass, which must
 * also flag the change and request a rebind.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.MessageCenterActivity;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActMessageCenterBinding extends ViewDataBinding {
  /**
   * Scroll container for the message rows, filled by the concrete binding from its id table.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  /**
   * Each of the four rows (DongTai, FangAn, GongGao, TiXing) follows the same pattern: a
   * ConstraintLayout that receives the click listener, plus a logo, a time, a description and a
   * count view.
   */
  @NonNull
  public final ConstraintLayout msgDongTai;

  @NonNull
  public final SafeTextView msgDongTaiCount;

  @NonNull
  public final SafeTextView msgDongTaiDesc;

  @NonNull
  public final ImageView msgDongTaiLogo;

  @NonNull
  public final SafeTextView msgDongTaiTime;

  @NonNull
  public final ConstraintLayout msgFangAn;

  @NonNull
  public final SafeTextView msgFangAnCount;

  @NonNull
  public final SafeTextView msgFangAnDesc;

  @NonNull
  public final ImageView msgFangAnLogo;

  @NonNull
  public final SafeTextView msgFangAnTime;

  @NonNull
  public final ConstraintLayout msgGongGao;

  @NonNull
  public final SafeTextView msgGongGaoCount;

  @NonNull
  public final SafeTextView msgGongGaoDesc;

  @NonNull
  public final ImageView msgGongGaoLogo;

  @NonNull
  public final SafeTextView msgGongGaoTime;

  @NonNull
  public final ConstraintLayout msgTiXing;

  @NonNull
  public final SafeTextView msgTiXingCount;

  @NonNull
  public final SafeTextView msgTiXingDesc;

  @NonNull
  public final ImageView msgTiXingLogo;

  @NonNull
  public final SafeTextView msgTiXingTime;

  /**
   * The notice bar's own image and text views stay private to ActMessageCenterBindingImpl and are
   * not exposed here.
   */
  @NonNull
  public final LinearLayout noticeLayout;

  /**
   * Receives the refresh callback that the concrete binding sets up on its first full pass.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Binding of the included title layout rather than a View; it keeps its own pending state, which
   * the concrete binding invalidates and executes along with its own.
   */
  @NonNull
  public final LayoutImageTitleViewBinding titleLayout;

  /**
   * Read during the concrete binding's executeBindings; it should be written only through
   * setActivity so that the dirty bits and property notifications stay in step.
   */
  @Bindable
  protected MessageCenterActivity mActivity;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks; it is 1 in
   * ActMessageCenterBindingImpl, for the title binding.
   */
  public ActMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView contentLayout, ConstraintLayout msgDongTai, SafeTextView msgDongTaiCount,
      SafeTextView msgDongTaiDesc, ImageView msgDongTaiLogo, SafeTextView msgDongTaiTime,
      ConstraintLayout msgFangAn, SafeTextView msgFangAnCount, SafeTextView msgFangAnDesc,
      ImageView msgFangAnLogo, SafeTextView msgFangAnTime, ConstraintLayout msgGongGao,
      SafeTextView msgGongGaoCount, SafeTextView msgGongGaoDesc, ImageView msgGongGaoLogo,
      SafeTextView msgGongGaoTime, ConstraintLayout msgTiXing, SafeTextView msgTiXingCount,
      SafeTextView msgTiXingDesc, ImageView msgTiXingLogo, SafeTextView msgTiXingTime,
      LinearLayout noticeLayout, SwipeRefreshLayout refreshLayout,
      LayoutImageTitleViewBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.msgDongTai = msgDongTai;
    this.msgDongTaiCount = msgDongTaiCount;
    this.msgDongTaiDesc = msgDongTaiDesc;
    this.msgDongTaiLogo = msgDongTaiLogo;
    this.msgDongTaiTime = msgDongTaiTime;
    this.msgFangAn = msgFangAn;
    this.msgFangAnCount = msgFangAnCount;
    this.msgFangAnDesc = msgFangAnDesc;
    this.msgFangAnLogo = msgFangAnLogo;
    this.msgFangAnTime = msgFangAnTime;
    this.msgGongGao = msgGongGao;
    this.msgGongGaoCount = msgGongGaoCount;
    this.msgGongGaoDesc = msgGongGaoDesc;
    this.msgGongGaoLogo = msgGongGaoLogo;
    this.msgGongGaoTime = msgGongGaoTime;
    this.msgTiXing = msgTiXing;
    this.msgTiXingCount = msgTiXingCount;
    this.msgTiXingDesc = msgTiXingDesc;
    this.msgTiXingLogo = msgTiXingLogo;
    this.msgTiXingTime = msgTiXingTime;
    this.noticeLayout = noticeLayout;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * The implementation stores the value, sets its dirty bit, notifies property 1 and requests a
   * rebind.
   */
  public abstract void setActivity(@Nullable MessageCenterActivity activity);

  /**
   * Returns the last value passed to setActivity, or null before any has been set.
   */
  @Nullable
  public MessageCenterActivity getActivity() {
    return mActivity;
  }

  /**
   * root supplies layout params; with attachToRoot true, the inflated view is also added to it.
   */
  @NonNull
  public static ActMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overload that takes an explicit component is marked deprecated; the other forms call it or
   * inflateInternal with the default component.
   */
  @Deprecated
  @NonNull
  public static ActMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMessageCenterBinding>inflateInternal(inflater, R.layout.act_message_center, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params are not resolved against
   * any container.
   */
  @NonNull
  public static ActMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActMessageCenterBinding>inflateInternal(inflater, R.layout.act_message_center, null, false, component);
  }

  /**
   * Meant for a view that is already the root of an inflated act_message_center layout.
   */
  public static ActMessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the base bind with this layout id and casts the result to this type.
   */
  @Deprecated
  public static ActMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMessageCenterBinding)bind(component, view, R.layout.act_message_center);
  }
}
