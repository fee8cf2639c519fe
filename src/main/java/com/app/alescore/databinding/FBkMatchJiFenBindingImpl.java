/*
 * Concrete binding for f_bk_match_ji_fen that finds its views once at construction and wraps an
 * included title layout as a child binding. It declares no variables and observes no fields, so a
 * pass does no work on its own views. It only forwards invalidation, pending checks, the lifecycle
 * owner and execution to the child. dirtyFlags, guarded by the instance lock, is the only state:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public class FBkMatchJiFenBindingImpl extends FBkMatchJiFenBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);

   @Nullable
   private static final SparseIntArray viewsWithIds;

   @Nullable
   private final LayoutFbLeagueJiFenTitleBinding leagueJiFenTitle;

   /**
    * Starts nonzero so the binding reports pending work from the moment it exists; any nonzero
    * value means a pass is due.
    */
   private long dirtyFlags = -1L;

   static {
      includes.setIncludes(1, new String[] {"layout_fb_league_ji_fen_title"}, new int[] {2}, new int[] {R.layout.layout_fb_league_ji_fen_title});
      viewsWithIds = new SparseIntArray();
      // Ids take slots 3 to 8; slot 0 is the root and slots 1 and 2 belong to the include, which
      // accounts for the 9 passed to mapBindings.
      viewsWithIds.put(R.id.contentLayout, 3);
      viewsWithIds.put(R.id.zongBang, 4);
      viewsWithIds.put(R.id.zhuChang, 5);
      viewsWithIds.put(R.id.keChang, 6);
      viewsWithIds.put(R.id.jiFen, 7);
      viewsWithIds.put(R.id.recyclerView, 8);
   }

   public FBkMatchJiFenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
   }

   private FBkMatchJiFenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // bindings[0] is the root SwipeRefreshLayout and bindings[1] the FrameLayout holding the
      // include; each cast follows the slot numbers above, not the argument order.
      super(bindingComponent, root, 0, (LinearLayout)bindings[3], (LinearLayout)bindings[7], (SafeTextView)bindings[6], (FrameLayout)bindings[1], (RecyclerView)bindings[8], (SwipeRefreshLayout)bindings[0], (SafeTextView)bindings[5], (SafeTextView)bindings[4]);
      this.leagueTitleLabel.setTag(null);
      this.leagueJiFenTitle = (LayoutFbLeagueJiFenTitleBinding)bindings[2];
      // Registers the child so the base class treats it as part of this binding.
      setContainedBinding(this.leagueJiFenTitle);
      this.refreshLayout.setTag(null);
      // Stores this binding on the root so a later bind on the same view can return it.
      setRootTag(root);
      invalidateAll();
   }

   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      } 
      // The child is marked dirty too, so the next pass re-runs its bindings as well.
      this.leagueJiFenTitle.invalidateAll();
      requestRebind();
   }

   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L)
            return true; 
      } 
      // Pending work in the included title counts even when this binding's own flags are clear.
      if (this.leagueJiFenTitle.hasPendingBindings())
         return true; 
      return false;
   }

   public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
   }

   public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.leagueJiFenTitle.setLifecycleOwner(lifecycleOwner);
   }

   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
      // The child's bindings run in the same pass, after this binding's flags are cleared.
      ViewDataBinding.executeBindingsOn(this.leagueJiFenTitle);
   }
}
