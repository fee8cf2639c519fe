/*
 * Declares the typed holder for the f_bk_team_gai_kuang_history layout. It keeps one final
 * reference per named view, and the concrete FBkTeamGaiKuangHistoryBindingImpl fills each one once
 * through the constructor. Callers get an instance by inflating the layout or by binding a root
 * view that is already inflated. Both paths go through ViewDataBinding, which picks the
 * implementation for the layout id, and the result is cast back to this type. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class FBkTeamGaiKuangHistoryBinding extends ViewDataBinding {

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final SafeTextView awayName;

  @NonNull
  public final SafeTextView awayScore;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final SafeTextView homeName;

  @NonNull
  public final SafeTextView homeScore;

  @NonNull
  public final LinearLayout itemMain;

  @NonNull
  public final SafeTextView matchDate;

  /**
   * Only stores the views that the subclass hands in. _localFieldCount tells ViewDataBinding how
   * many observable fields the subclass tracks.
   */
  public FBkTeamGaiKuangHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView awayLogo, SafeTextView awayName, SafeTextView awayScore, ImageView homeLogo,
      SafeTextView homeName, SafeTextView homeScore, LinearLayout itemMain,
      SafeTextView matchDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awayLogo = awayLogo;
    this.awayName = awayName;
    this.awayScore = awayScore;
    this.homeLogo = homeLogo;
    this.homeName = homeName;
    this.homeScore = homeScore;
    this.itemMain = itemMain;
    this.matchDate = matchDate;
  }

  /**
   * Wraps a root view already inflated from f_bk_team_gai_kuang_history, without inflating it
   * again.
   */
  public static FBkTeamGaiKuangHistoryBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FBkTeamGaiKuangHistoryBinding bind(@NonNull View root,
      @Nullable Object component) {
    return ((FBkTeamGaiKuangHistoryBinding)bind(component, root, R.layout.f_bk_team_gai_kuang_history));
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root gets no layout params
   * from a container and is not attached anywhere.
   */
  @NonNull
  public static FBkTeamGaiKuangHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FBkTeamGaiKuangHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((FBkTeamGaiKuangHistoryBinding)inflateInternal(inflater, R.layout.f_bk_team_gai_kuang_history, null, false, component));
  }

  /**
   * A non-null root supplies layout params even when attachToRoot is false. Passing true also adds
   * the inflated views to root straight away.
   */
  @NonNull
  public static FBkTeamGaiKuangHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FBkTeamGaiKuangHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((FBkTeamGaiKuangHistoryBinding)inflateInternal(inflater, R.layout.f_bk_team_gai_kuang_history, root, attachToRoot, component));
  }
}
