/*
 * Declares the typed view handles for the fragment_football_player_xin_xi layout and the static
 * entry points that produce them. Callers either inflate the layout through one of four inflate
 * overloads or attach to an already inflated root with bind. Every path ends in ViewDataBinding's
 * own inflateInternal or bind, which build the binding class registered for this layout id. The
 * fields are assigned once in the constructor and cannot change afterwards.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public abstract class FragmentFootballPlayerXinXiBinding extends ViewDataBinding {
  @NonNull
  public final SafeTextView age;

  @NonNull
  public final SafeTextView birthday;

  @NonNull
  public final ImageView countryLogo;

  @NonNull
  public final SafeTextView countryName;

  @NonNull
  public final SafeTextView endDateTv;

  @NonNull
  public final SafeTextView guanYongJiao;

  @NonNull
  public final CardView historyCard;

  @NonNull
  public final SafeTextView number;

  @NonNull
  public final RecyclerView qdryRecycler;

  /**
   * The layout's root view; the matching subclass takes it from binding slot 0.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout rongYuView;

  @NonNull
  public final SafeTextView shenGaoTiZhong;

  @NonNull
  public final SafeTextView shenJiaTv;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final SafeTextView teamName;

  @NonNull
  public final SafeTextView weiZhi;

  @NonNull
  public final RecyclerView zhlsRecycler;

  @NonNull
  public final FrameLayout zhuanHuiView;

  /**
   * Subclasses pass each view already cast to its type; _localFieldCount is forwarded to
   * ViewDataBinding as the number of observed fields.
   */
  public FragmentFootballPlayerXinXiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeTextView age, SafeTextView birthday, ImageView countryLogo, SafeTextView countryName,
      SafeTextView endDateTv, SafeTextView guanYongJiao, CardView historyCard,
      SafeTextView number, RecyclerView qdryRecycler, SwipeRefreshLayout refreshLayout,
      FrameLayout rongYuView, SafeTextView shenGaoTiZhong, SafeTextView shenJiaTv,
      ImageView teamLogo, SafeTextView teamName, SafeTextView weiZhi, RecyclerView zhlsRecycler,
      FrameLayout zhuanHuiView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored in the field of the same name; swapping two arguments of the same
    // type, such as two SafeTextView parameters, would still compile but point a field at the
    // wrong view.
    this.age = age;
    this.birthday = birthday;
    this.countryLogo = countryLogo;
    this.countryName = countryName;
    this.endDateTv = endDateTv;
    this.guanYongJiao = guanYongJiao;
    this.historyCard = historyCard;
    this.number = number;
    this.qdryRecycler = qdryRecycler;
    this.refreshLayout = refreshLayout;
    this.rongYuView = rongYuView;
    this.shenGaoTiZhong = shenGaoTiZhong;
    this.shenJiaTv = shenJiaTv;
    this.teamLogo = teamLogo;
    this.teamName = teamName;
    this.weiZhi = weiZhi;
    this.zhlsRecycler = zhlsRecycler;
    this.zhuanHuiView = zhuanHuiView;
  }

  @NonNull
  public static FragmentFootballPlayerXinXiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFootballPlayerXinXiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; otherwise parent only
    // supplies layout params for the root.
    return ViewDataBinding.<FragmentFootballPlayerXinXiBinding>inflateInternal(inflater, R.layout.fragment_football_player_xin_xi, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentFootballPlayerXinXiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFootballPlayerXinXiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with parent null and attachToParent false.
    return ViewDataBinding.<FragmentFootballPlayerXinXiBinding>inflateInternal(inflater, R.layout.fragment_football_player_xin_xi, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout elsewhere, using the default component.
   */
  public static FragmentFootballPlayerXinXiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFootballPlayerXinXiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class the library builds, and the cast relies on that
    // class extending this one.
    return (FragmentFootballPlayerXinXiBinding)bind(component, view, R.layout.fragment_football_player_xin_xi);
  }
}
