/*
 * Typed references to the act_my_explorer_message_info views (a swipe-to-refresh wrapper, a
 * scrolling content area, title and date text, a RichEditor) plus the included title binding.
 * Static factories either inflate R.layout.act_my_explorer_message_info through
 * ViewDataBinding.inflateInternal or attach to an existing tree with bind. The variants without a
 * component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.RichEditor;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ActMyExplorerMessageInfoBinding extends ViewDataBinding {
  /**
   * Scrolling container that holds the message content.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final SafeTextView dateTv;

  @NonNull
  public final SafeTextView messageTitle;

  /**
   * Wraps the content for pull-to-refresh; its listener and refreshing state are managed by
   * callers.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RichEditor richEditor;

  /**
   * Binding of the included title layout; its views are reached through this object's own fields.
   */
  @NonNull
  public final LayoutCommonTitleViewBinding titleLayout;

  /**
   * Each view reference is set once from what the subclass mapped; _localFieldCount counts
   * observed fields, the title binding among them.
   */
  public ActMyExplorerMessageInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView contentLayout, SafeTextView dateTv,
      SafeTextView messageTitle, SwipeRefreshLayout refreshLayout, RichEditor richEditor,
      LayoutCommonTitleViewBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.dateTv = dateTv;
    this.messageTitle = messageTitle;
    this.refreshLayout = refreshLayout;
    this.richEditor = richEditor;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActMyExplorerMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMyExplorerMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMyExplorerMessageInfoBinding>inflateInternal(inflater, R.layout.act_my_explorer_message_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActMyExplorerMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMyExplorerMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached result: the caller must add getRoot() to a hierarchy before it shows.
    return ViewDataBinding.<ActMyExplorerMessageInfoBinding>inflateInternal(inflater, R.layout.act_my_explorer_message_info, null, false, component);
  }

  public static ActMyExplorerMessageInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMyExplorerMessageInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding by R.layout.act_my_explorer_message_info, so view must be the root of
    // that layout.
    return (ActMyExplorerMessageInfoBinding)bind(component, view, R.layout.act_my_explorer_message_info);
  }
}
