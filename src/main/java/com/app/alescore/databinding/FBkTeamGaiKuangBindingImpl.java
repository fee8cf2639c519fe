/*
 * Concrete binding for f_bk_team_gai_kuang that finds its views in one mapBindings walk at
 * construction and passes them to the parent's fields. With no includes, variables or observed
 * fields, its binding pass has no view work to do. dirtyFlags, held under the instance lock, is
 * the only state: invalidateAll raises it and executeBindings clears it.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public class FBkTeamGaiKuangBindingImpl extends FBkTeamGaiKuangBinding {
   /**
    * Null because this binding tracks no included layouts.
    */
   @Nullable
   private static final ViewDataBinding.IncludedLayouts includes = null;

   @Nullable
   private static final SparseIntArray viewsWithIds;

   /**
    * Nonzero from the start, so the binding reports pending work until its first pass.
    */
   private long dirtyFlags = -1L;

   static {
      // Ids take slots 1 to 16, with slot 0 left for the root, which gives the 17 slots passed to
      // mapBindings.
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.viewPager, 1);
      viewsWithIds.put(R.id.lastIv, 2);
      viewsWithIds.put(R.id.nextIv, 3);
      viewsWithIds.put(R.id.result01, 4);
      viewsWithIds.put(R.id.result02, 5);
      viewsWithIds.put(R.id.result03, 6);
      viewsWithIds.put(R.id.result04, 7);
      viewsWithIds.put(R.id.result05, 8);
      viewsWithIds.put(R.id.tjbsRecycler, 9);
      viewsWithIds.put(R.id.zhuJiaoLianTv, 10);
      viewsWithIds.put(R.id.chengLiShiJianTv, 11);
      viewsWithIds.put(R.id.countryLogo, 12);
      viewsWithIds.put(R.id.countryName, 13);
      viewsWithIds.put(R.id.qiuChangTv, 14);
      viewsWithIds.put(R.id.zhenRongView, 15);
      viewsWithIds.put(R.id.qdzrRecycler, 16);
   }

   public FBkTeamGaiKuangBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
   }

   private FBkTeamGaiKuangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Casts follow slots, not argument order: chengLiShiJianTv, the first argument, is
      // bindings[11], and viewPager is bindings[1].
      super(bindingComponent, root, 0, (SafeTextView)bindings[11], (ImageView)bindings[12], (SafeTextView)bindings[13], (ImageView)bindings[2], (ImageView)bindings[3], (RecyclerView)bindings[16], (SafeTextView)bindings[14], (SwipeRefreshLayout)bindings[0], (ImageView)bindings[4], (ImageView)bindings[5], (ImageView)bindings[6], (ImageView)bindings[7], (ImageView)bindings[8], (RecyclerView)bindings[9], (ViewPager)bindings[1], (FrameLayout)bindings[15], (SafeTextView)bindings[10]);
      // Clears the layout tag that mapBindings read.
      this.refreshLayout.setTag(null);
      setRootTag(root);
      // Ensures a pass is scheduled even though nothing has been bound yet.
      invalidateAll();
   }

   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      } 
      requestRebind();
   }

   public boolean hasPendingBindings() {
      // Read under the same lock that invalidateAll and executeBindings write it under.
      synchronized (this) {
         if (this.dirtyFlags != 0L)
            return true; 
         return false;
      } 
   }

   public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
   }

   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }
}
