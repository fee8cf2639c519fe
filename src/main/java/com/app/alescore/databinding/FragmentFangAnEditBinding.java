/*
 * Holds typed references to the views of the fragment_fang_an_edit layout. inflate builds a new
 * tree and bind wraps an existing one, and both go through ViewDataBinding with this layout id.
 * Every field is final and set once by the constructor from views that a concrete subclass
 * resolves and casts.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.RichEditor;
import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

/**
 * Abstract, so callers receive a subclass instance and use only these fields and the static
 * factories.
 */
public abstract class FragmentFangAnEditBinding extends ViewDataBinding {

  @NonNull
  public final ImageView alignCenter;

  @NonNull
  public final ImageView alignLeft;

  @NonNull
  public final ImageView alignRight;

  @NonNull
  public final SafeTextView awayName;

  @NonNull
  public final ImageView boldText;

  @NonNull
  public final SafeTextView buyTypeTv;

  @NonNull
  public final ImageView coinIv;

  @NonNull
  public final SafeTextView coinTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SafeTextView daXiaoQiu;

  @NonNull
  public final SafeTextView homeName;

  @NonNull
  public final ImageView insertImage;

  @NonNull
  public final ImageView italicText;

  @NonNull
  public final SafeTextView jiaoQiu;

  @NonNull
  public final SafeTextView lose;

  @NonNull
  public final SafeTextView matchDate;

  @NonNull
  public final ImageView matchNextIv;

  @NonNull
  public final ConstraintLayout matchView;

  @NonNull
  public final SafeTextView ouPei;

  @NonNull
  public final SafeTextView over;

  @NonNull
  public final SafeTextView planRule;

  @NonNull
  public final LinearLayout playView;

  /**
   * The binding only holds this RichEditor reference; nothing in this class sets its content.
   */
  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final LinearLayout selectMatch;

  @NonNull
  public final LinearLayout selectPrice;

  @NonNull
  public final SafeTextView titleCount;

  /**
   * The only editable text field among these references; the other text fields are SafeTextView.
   */
  @NonNull
  public final EditText titleInput;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final SafeTextView vs;

  @NonNull
  public final SafeTextView win;

  @NonNull
  public final SafeTextView yaPan;

  /**
   * Parameters after _localFieldCount follow alphabetical field order, and each must already be
   * cast to its declared type by the caller.
   */
  public FragmentFangAnEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alignCenter, ImageView alignLeft, ImageView alignRight, SafeTextView awayName,
      ImageView boldText, SafeTextView buyTypeTv, ImageView coinIv, SafeTextView coinTv,
      LinearLayout contentLayout, SafeTextView daXiaoQiu, SafeTextView homeName,
      ImageView insertImage, ImageView italicText, SafeTextView jiaoQiu, SafeTextView lose,
      SafeTextView matchDate, ImageView matchNextIv, ConstraintLayout matchView, SafeTextView ouPei,
      SafeTextView over, SafeTextView planRule, LinearLayout playView, RichEditor richEditor,
      LinearLayout selectMatch, LinearLayout selectPrice, SafeTextView titleCount,
      EditText titleInput, LinearLayout titleLayout, LinearLayout topLayout, SafeTextView vs,
      SafeTextView win, SafeTextView yaPan) {
    // ViewDataBinding records the root and component and sizes its table of observed fields from
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.alignCenter = alignCenter;
    this.alignLeft = alignLeft;
    this.alignRight = alignRight;
    this.awayName = awayName;
    this.boldText = boldText;
    this.buyTypeTv = buyTypeTv;
    this.coinIv = coinIv;
    this.coinTv = coinTv;
    this.contentLayout = contentLayout;
    this.daXiaoQiu = daXiaoQiu;
    this.homeName = homeName;
    this.insertImage = insertImage;
    this.italicText = italicText;
    this.jiaoQiu = jiaoQiu;
    this.lose = lose;
    this.matchDate = matchDate;
    this.matchNextIv = matchNextIv;
    this.matchView = matchView;
    this.ouPei = ouPei;
    this.over = over;
    this.planRule = planRule;
    this.playView = playView;
    this.richEditor = richEditor;
    this.selectMatch = selectMatch;
    this.selectPrice = selectPrice;
    this.titleCount = titleCount;
    this.titleInput = titleInput;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
    this.vs = vs;
    this.win = win;
    this.yaPan = yaPan;
  }

  @NonNull
  public static FragmentFangAnEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; root supplies layout parameters and, when
    // attachToRoot is true, becomes the parent of the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFangAnEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller has to add the result to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFangAnEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here or in the next overload, passing R.layout.fragment_fang_an_edit
    // so that the matching binding class is created.
    return ViewDataBinding.<FragmentFangAnEditBinding>inflateInternal(inflater, R.layout.fragment_fang_an_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFangAnEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above with root null and attachToRoot false.
    return ViewDataBinding.<FragmentFangAnEditBinding>inflateInternal(inflater, R.layout.fragment_fang_an_edit, null, false, component);
  }

  public static FragmentFangAnEditBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from fragment_fang_an_edit, such as a fragment's root view,
    // using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFangAnEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id resolving to a FragmentFangAnEditBinding subclass.
    return (FragmentFangAnEditBinding)bind(component, view, R.layout.fragment_fang_an_edit);
  }
}
