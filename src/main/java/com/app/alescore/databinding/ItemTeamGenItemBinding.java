/*
 * Holds final references to the two views of layout item_team_gen_item, ImageView teamIv and
 * TextView textView, and static factories that create the binding. Each bind or inflate overload
 * without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards to the
 * deprecated overload that takes one. Those overloads call the inherited bind or inflateInternal
 * with R.layout.item_team_gen_item and cast the result. A subclass supplies the views through the
 * constructor.
 */
package com.app.alescore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public abstract class ItemTeamGenItemBinding extends ViewDataBinding {

    @NonNull

    public final ImageView teamIv;

    @NonNull

    public final TextView textView;
  /**
   * _localFieldCount goes straight to ViewDataBinding. Each view argument is stored unchanged in
   * its final field, so the subclass must pass views that are already resolved.
   */
  public ItemTeamGenItemBinding(Object _bindingComponent, View _root, int _localFieldCount,ImageView teamIv,
        TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
        this.teamIv = teamIv;
        this.textView = textView;
  }
  public static ItemTeamGenItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ItemTeamGenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ItemTeamGenItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemTeamGenItemBinding)bind(bindingComponent, view, R.layout.item_team_gen_item);
  }
  @Deprecated
  @NonNull
  public static ItemTeamGenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root is only the parent whose layout parameters apply, unless attachToRoot is true; this
    // follows LayoutInflater's rules.
    return (ItemTeamGenItemBinding)inflateInternal(inflater, R.layout.item_team_gen_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemTeamGenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ItemTeamGenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This passes a null parent and false, so the root comes back detached and no parent applies
    // the layout parameters from its XML.
    return (ItemTeamGenItemBinding)inflateInternal(inflater, R.layout.item_team_gen_item, null, false, bindingComponent);
  }
}
