/*
 * Declares the typed view holder for the f_chat_room_no_translate layout. Its final fields expose
 * every view in that layout that has an id, and its static factories either inflate the layout or
 * wrap a view that was already inflated. The overloads without a component argument fetch
 * DataBindingUtil's default component and pass it down, so every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The concrete
 * subclass finds the views and hands them to the constructor in the order its parameters list
 * them.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

/**
 * Abstract, so only the subclass that maps the layout's views can construct it; callers get
 * instances through inflate or bind.
 */
public abstract class FChatRoomNoTranslateBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so these references stay fixed for
   * the life of the binding.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomLayoutConnectFail;

  @NonNull
  public final LinearLayout bottomLayoutMute;

  @NonNull
  public final LinearLayout bottomLayoutNoLogin;

  @NonNull
  public final ImageView bqIv;

  @NonNull
  public final PanelView bqPanelView;

  @NonNull
  public final FrameLayout comeInRootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView guangGaoRecycler;

  @NonNull
  public final LinearContentContainer linearContentContainer;

  @NonNull
  public final ImageView muteIv;

  @NonNull
  public final SafeTextView muteTv;

  @NonNull
  public final ImageView newMsgIv;

  @NonNull
  public final SafeTextView newMsgTv;

  @NonNull
  public final FrameLayout newMsgView;

  @NonNull
  public final HorizontalScrollView noticeHorizontalScrollView;

  @NonNull
  public final ConstraintLayout noticeLayout;

  @NonNull
  public final AppCompatTextView noticeTextView;

  @NonNull
  public final ImageView noticeTextViewIv;

  @NonNull
  public final TextView noticeTextViewSingleLine;

  @NonNull
  public final View noticeTextViewSingleView;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView send;

  @NonNull
  public final FrameLayout voteShareRootView;

  /**
   * The views arrive positionally, in alphabetical order of field name. Several share a type (four
   * LinearLayouts, three FrameLayouts, two RecyclerViews and five ImageViews), so swapping two
   * arguments would still compile but would wire the wrong view.
   */
  public FChatRoomNoTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, LinearLayout bottomLayoutConnectFail,
      LinearLayout bottomLayoutMute, LinearLayout bottomLayoutNoLogin, ImageView bqIv,
      PanelView bqPanelView, FrameLayout comeInRootView, EditText editText,
      RecyclerView guangGaoRecycler, LinearContentContainer linearContentContainer,
      ImageView muteIv, SafeTextView muteTv, ImageView newMsgIv, SafeTextView newMsgTv,
      FrameLayout newMsgView, HorizontalScrollView noticeHorizontalScrollView,
      ConstraintLayout noticeLayout, AppCompatTextView noticeTextView, ImageView noticeTextViewIv,
      TextView noticeTextViewSingleLine, View noticeTextViewSingleView, PanelContainer panelContainer,
      PanelSwitchLayout panelSwitchLayout, RecyclerView recyclerView, ImageView send,
      FrameLayout voteShareRootView) {
    // The superclass records the component, the root view and the count of observed local fields;
    // the subclass passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.bottomLayoutConnectFail = bottomLayoutConnectFail;
    this.bottomLayoutMute = bottomLayoutMute;
    this.bottomLayoutNoLogin = bottomLayoutNoLogin;
    this.bqIv = bqIv;
    this.bqPanelView = bqPanelView;
    this.comeInRootView = comeInRootView;
    this.editText = editText;
    this.guangGaoRecycler = guangGaoRecycler;
    this.linearContentContainer = linearContentContainer;
    this.muteIv = muteIv;
    this.muteTv = muteTv;
    this.newMsgIv = newMsgIv;
    this.newMsgTv = newMsgTv;
    this.newMsgView = newMsgView;
    this.noticeHorizontalScrollView = noticeHorizontalScrollView;
    this.noticeLayout = noticeLayout;
    this.noticeTextView = noticeTextView;
    this.noticeTextViewIv = noticeTextViewIv;
    this.noticeTextViewSingleLine = noticeTextViewSingleLine;
    this.noticeTextViewSingleView = noticeTextViewSingleView;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.recyclerView = recyclerView;
    this.send = send;
    this.voteShareRootView = voteShareRootView;
  }

  /**
   * Inflates a new, unattached tree: this calls the two-argument overload with the default
   * component, which passes a null parent and attachToRoot false.
   */
  @NonNull
  public static FChatRoomNoTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The caller chooses the parent used for layout parameters and whether the tree is added to it;
   * the default component is filled in before delegating.
   */
  @NonNull
  public static FChatRoomNoTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths that take a parent end here; inflateInternal inflates
   * R.layout.f_chat_room_no_translate and returns its binding, typed as this class.
   */
  @Deprecated
  @NonNull
  public static FChatRoomNoTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FChatRoomNoTranslateBinding>inflateInternal(inflater, R.layout.f_chat_room_no_translate, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FChatRoomNoTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FChatRoomNoTranslateBinding>inflateInternal(inflater, R.layout.f_chat_room_no_translate, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from f_chat_room_no_translate, using the default
   * component.
   */
  public static FChatRoomNoTranslateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FChatRoomNoTranslateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed with the view, and the returned binding is cast to this abstract
    // type.
    return (FChatRoomNoTranslateBinding)bind(component, view, R.layout.f_chat_room_no_translate);
  }
}
