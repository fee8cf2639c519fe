/*
 * Concrete binding for f_bk_player_xin_xi that locates all of its views once at construction and
 * keeps them for the life of the instance. The layout includes nothing, and the binding declares
 * no variables or observed fields. Its only state is therefore dirtyFlags, held under the instance
 * lock: invalidateAll sets it and schedules a pass, and executeBindings clears it without touching
 * any view.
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

import com.app.alescore.widget.SafeTextView;
import com.dxvs.android.R;

public class FBkPlayerXinXiBindingImpl extends FBkPlayerXinXiBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts includes = null;

   @Nullable
   private static final SparseIntArray viewsWithIds;

   /**
    * Private because the abstract parent has no field for it; the constructor only clears its tag.
    */
   @NonNull
   private final FrameLayout firstFrameLayout;

   @NonNull
   private final FrameLayout secondFrameLayout;

   /**
    * Starts nonzero so hasPendingBindings is true from construction onward.
    */
   private long dirtyFlags = -1L;

   static {
      // Ids take slots 3 to 19; slot 0 is the root and slots 1 and 2 hold the two FrameLayouts
      // that have no entry here, giving the 20 slots passed to mapBindings.
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.emptyViewChangGui, 3);
      viewsWithIds.put(R.id.emptyViewJiHou, 4);
      viewsWithIds.put(R.id.teamLogo, 5);
      viewsWithIds.put(R.id.shenJiaTv, 6);
      viewsWithIds.put(R.id.teamName, 7);
      viewsWithIds.put(R.id.endDateTv, 8);
      viewsWithIds.put(R.id.age, 9);
      viewsWithIds.put(R.id.birthday, 10);
      viewsWithIds.put(R.id.shenGao, 11);
      viewsWithIds.put(R.id.tiZhong, 12);
      viewsWithIds.put(R.id.xuanXiu, 13);
      viewsWithIds.put(R.id.weiZhi, 14);
      viewsWithIds.put(R.id.number, 15);
      viewsWithIds.put(R.id.leftRecyclerChangGui, 16);
      viewsWithIds.put(R.id.rightRecyclerChangGui, 17);
      viewsWithIds.put(R.id.leftRecyclerJiHou, 18);
      viewsWithIds.put(R.id.rightRecyclerJiHou, 19);
   }

   public FBkPlayerXinXiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
   }

   private FBkPlayerXinXiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The casts follow slot numbers, not argument order: age, the first argument, comes from
      // bindings[9], and refreshLayout comes from the root in bindings[0].
      super(bindingComponent, root, 0, (SafeTextView)bindings[9], (SafeTextView)bindings[10], (View)bindings[3], (View)bindings[4], (SafeTextView)bindings[8], (RecyclerView)bindings[16], (RecyclerView)bindings[18], (SafeTextView)bindings[15], (SwipeRefreshLayout)bindings[0], (RecyclerView)bindings[17], (RecyclerView)bindings[19], (SafeTextView)bindings[11], (SafeTextView)bindings[6], (ImageView)bindings[5], (SafeTextView)bindings[7], (SafeTextView)bindings[12], (SafeTextView)bindings[14], (SafeTextView)bindings[13]);
      this.firstFrameLayout = (FrameLayout)bindings[1];
      // Drops the layout tag once mapBindings has used it.
      this.firstFrameLayout.setTag(null);
      this.secondFrameLayout = (FrameLayout)bindings[2];
      this.secondFrameLayout.setTag(null);
      this.refreshLayout.setTag(null);
      // Attaches this binding to the root so a later bind on that view returns it.
      setRootTag(root);
      invalidateAll();
   }

   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      } 
      // Schedules a pass that ends in executeBindings.
      requestRebind();
   }

   public boolean hasPendingBindings() {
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
