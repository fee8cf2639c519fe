/*
 * Holds typed references to the thirty views of the item_bar_chat_room_match layout. Among them
 * are the itemMain ConstraintLayout and cardView, league, time and status text, logos, names and
 * ranks for home and away, full and half scores, and SafeTextView pairs for each side. There are
 * also three rows of three TextViews named yaPan, ouPei and daXiaoQiu. The fields are final and
 * assigned once by the constructor. The static inflate overloads build the tree from this layout
 * id, while bind wraps a tree that is already inflated. Overloads without a component fill in the
 * DataBindingUtil default and delegate to the deprecated ones.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class ItemBarChatRoomMatchBinding extends ViewDataBinding {
  @NonNull
  public final TextView animTv;

  @NonNull
  public final TextView awayFullScore;

  @NonNull
  public final TextView awayHalfScore;

  /**
   * The HongPai and HuangPai views for each side are SafeTextView rather than plain TextView, so
   * code that sets them works through that widget's type.
   */
  @NonNull
  public final SafeTextView awayHongPai;

  @NonNull
  public final SafeTextView awayHuangPai;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayName;

  @NonNull
  public final TextView awayRank;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView daXiaoQiu01;

  @NonNull
  public final TextView daXiaoQiu02;

  @NonNull
  public final TextView daXiaoQiu03;

  /**
   * A Barrier is a ConstraintLayout helper used only to align other views, so it shows no text or
   * image of its own.
   */
  @NonNull
  public final Barrier fullScoreStart;

  @NonNull
  public final TextView homeFullScore;

  @NonNull
  public final TextView homeHalfScore;

  @NonNull
  public final SafeTextView homeHongPai;

  @NonNull
  public final SafeTextView homeHuangPai;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final TextView homeRank;

  /**
   * Typed as ConstraintLayout, so constraint changes made in code can go through this field
   * without a cast.
   */
  @NonNull
  public final ConstraintLayout itemMain;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final TextView ouPei01;

  @NonNull
  public final TextView ouPei02;

  @NonNull
  public final TextView ouPei03;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView yaPan01;

  @NonNull
  public final TextView yaPan02;

  @NonNull
  public final TextView yaPan03;

  /**
   * Parameters are in alphabetical order of field name, not layout order. Most share the TextView
   * type, so passing two of them in swapped order would still compile yet wire the wrong view. Any
   * subclass must match this order exactly.
   */
  public ItemBarChatRoomMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView animTv, TextView awayFullScore, TextView awayHalfScore, SafeTextView awayHongPai,
      SafeTextView awayHuangPai, ImageView awayLogo, TextView awayName, TextView awayRank,
      CardView cardView, TextView daXiaoQiu01, TextView daXiaoQiu02, TextView daXiaoQiu03,
      Barrier fullScoreStart, TextView homeFullScore, TextView homeHalfScore,
      SafeTextView homeHongPai, SafeTextView homeHuangPai, ImageView homeLogo, TextView homeName,
      TextView homeRank, ConstraintLayout itemMain, TextView leagueName, TextView ouPei01,
      TextView ouPei02, TextView ouPei03, TextView statusTv, TextView timeTv, TextView yaPan01,
      TextView yaPan02, TextView yaPan03) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animTv = animTv;
    this.awayFullScore = awayFullScore;
    this.awayHalfScore = awayHalfScore;
    this.awayHongPai = awayHongPai;
    this.awayHuangPai = awayHuangPai;
    this.awayLogo = awayLogo;
    this.awayName = awayName;
    this.awayRank = awayRank;
    this.cardView = cardView;
    this.daXiaoQiu01 = daXiaoQiu01;
    this.daXiaoQiu02 = daXiaoQiu02;
    this.daXiaoQiu03 = daXiaoQiu03;
    this.fullScoreStart = fullScoreStart;
    this.homeFullScore = homeFullScore;
    this.homeHalfScore = homeHalfScore;
    this.homeHongPai = homeHongPai;
    this.homeHuangPai = homeHuangPai;
    this.homeLogo = homeLogo;
    this.homeName = homeName;
    this.homeRank = homeRank;
    this.itemMain = itemMain;
    this.leagueName = leagueName;
    this.ouPei01 = ouPei01;
    this.ouPei02 = ouPei02;
    this.ouPei03 = ouPei03;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.yaPan01 = yaPan01;
    this.yaPan02 = yaPan02;
    this.yaPan03 = yaPan03;
  }

  @NonNull
  public static ItemBarChatRoomMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBarChatRoomMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params until it is attached; the
    // ViewGroup overload lets a parent supply them.
    return ViewDataBinding.<ItemBarChatRoomMatchBinding>inflateInternal(inflater, R.layout.item_bar_chat_room_match, null, false, component);
  }

  @NonNull
  public static ItemBarChatRoomMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBarChatRoomMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root at once; with false, root is used only
    // to produce layout params.
    return ViewDataBinding.<ItemBarChatRoomMatchBinding>inflateInternal(inflater, R.layout.item_bar_chat_room_match, root, attachToRoot, component);
  }

  public static ItemBarChatRoomMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBarChatRoomMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already exists instead of inflating a new one, for example a row view
    // that was created earlier.
    return (ItemBarChatRoomMatchBinding)bind(component, view, R.layout.item_bar_chat_room_match);
  }
}
