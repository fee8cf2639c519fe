/*
 * Connects the message center layout to a MessageCenterActivity: four row containers, a notice
 * image and a notice text each get a click listener that forwards to an activity method, and the
 * swipe-refresh layout gets a callback that calls the activity's initNet. Views that carry
 * bindings sit in slots 0 to 7 of the array that mapBindings fills, the included title binding in
 * slot 8, and id-only views in slots 9 to 26. Three dirty bits drive executeBindings: 0x1 for a
 * change reported by the title binding, 0x2 for a new activity and 0x4 for a full invalidation.
 * Listener objects are cached in fields and rebound to the current activity on every pass that
 * sees bit 0x2 or 0x4.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ActMessageCenterBindingImpl extends ActMessageCenterBinding implements com.app.alescore.generated.callback.OnRefreshListener.RefreshCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 27-slot bindings array; the entry says the root (slot 0) contains one
        // include of layout_image_title_view, whose binding goes into slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"layout_image_title_view"},
            new int[] {8},
            new int[] {R.layout.layout_image_title_view});
        // Views that have an id but no binding expression; mapBindings places each at the slot
        // given here, 9 to 26.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.noticeLayout, 9);
        sViewsWithIds.put(R.id.contentLayout, 10);
        sViewsWithIds.put(R.id.msgDongTaiLogo, 11);
        sViewsWithIds.put(R.id.msgDongTaiTime, 12);
        sViewsWithIds.put(R.id.msgDongTaiDesc, 13);
        sViewsWithIds.put(R.id.msgDongTaiCount, 14);
        sViewsWithIds.put(R.id.msgFangAnLogo, 15);
        sViewsWithIds.put(R.id.msgFangAnTime, 16);
        sViewsWithIds.put(R.id.msgFangAnDesc, 17);
        sViewsWithIds.put(R.id.msgFangAnCount, 18);
        sViewsWithIds.put(R.id.msgTiXingLogo, 19);
        sViewsWithIds.put(R.id.msgTiXingTime, 20);
        sViewsWithIds.put(R.id.msgTiXingDesc, 21);
        sViewsWithIds.put(R.id.msgTiXingCount, 22);
        sViewsWithIds.put(R.id.msgGongGaoLogo, 23);
        sViewsWithIds.put(R.id.msgGongGaoTime, 24);
        sViewsWithIds.put(R.id.msgGongGaoDesc, 25);
        sViewsWithIds.put(R.id.msgGongGaoCount, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1, the notice bar's image; it receives the close-notice listener.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Slot 2, the notice bar's text; it receives the open-notice listener.
     */
    @NonNull
    private final com.app.alescore.widget.SafeTextView mboundView2;
    /**
     * Created once in the constructor and never replaced; it is handed to BindingUtils.bindRefresh
     * only on passes with bit 0x4.
     */
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback14;
    // listeners
    private ActMessageCenterBindingImpl.DongTaiClickListener dongTaiListener;
    /**
     * Like dongTaiListener, each cached listener stays null until the first pass with a non-null
     * activity, then is created once and reused on every later pass.
     */
    private ActMessageCenterBindingImpl.OpenNoticeClickListener openNoticeListener;
    private ActMessageCenterBindingImpl.FangAnClickListener fangAnListener;
    private ActMessageCenterBindingImpl.CloseNoticeClickListener closeNoticeListener;
    private ActMessageCenterBindingImpl.GongGaoClickListener gongGaoListener;
    private ActMessageCenterBindingImpl.TiXingClickListener tiXingListener;

    public ActMessageCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 27-slot array in one walk of the tree, using both the include table and the
        // id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActMessageCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 covers the title binding, which onFieldChange handles as local
        // field 0. The slot numbers must match the layout: for example slot 3 is refreshLayout,
        // slots 4 to 7 are the DongTai, FangAn, TiXing and GongGao rows, and slot 8 is
        // titleLayout.
        super(bindingComponent, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (com.app.alescore.widget.SafeTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.app.alescore.widget.SafeTextView) bindings[18]
            , (com.app.alescore.widget.SafeTextView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.app.alescore.widget.SafeTextView) bindings[26]
            , (com.app.alescore.widget.SafeTextView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (com.app.alescore.widget.SafeTextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[22]
            , (com.app.alescore.widget.SafeTextView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (com.app.alescore.widget.SafeTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.app.alescore.databinding.LayoutImageTitleViewBinding) bindings[8]
            );
        // Slot 0 is the root LinearLayout; clearing its tag, and the tags below, removes the
        // markers that mapBindings used to find these views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.app.alescore.widget.SafeTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.msgDongTai.setTag(null);
        this.msgFangAn.setTag(null);
        this.msgGongGao.setTag(null);
        this.msgTiXing.setTag(null);
        this.refreshLayout.setTag(null);
        // Makes this binding the container of titleLayout, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.titleLayout);
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback14 = new com.app.alescore.generated.callback.OnRefreshListener(this, 1);
        // Queues the first binding pass.
        invalidateAll();
    }

    /**
     * Assigning 0x4 rather than OR-ing it in is enough, because 0x4 alone makes executeBindings
     * run both branches. The included binding is invalidated as well, so its views are refreshed
     * in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has bits set or while the included title binding has pending work of
     * its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 1 is the same property id that setActivity notifies; any other id stores nothing and
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.app.alescore.MessageCenterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: if setActivity(a) runs before the first pass, the flags are 0x4|0x2 = 0x6 and every
     * branch runs; a later setActivity(b) sets only 0x2, so the listeners are rebound but
     * bindRefresh is not called again. The field is written before the bit is set, so any pass
     * that sees the bit reads the new value.
     */
    @Override
    public void setActivity(@Nullable com.app.alescore.MessageCenterActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Passes the owner down so the included binding observes the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is titleLayout; there are no other local fields, so any other id is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.app.alescore.databinding.LayoutImageTitleViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 stands for a change to every property of the child; it sets bit 0x1, which no
     * branch in executeBindings tests, so that pass only runs executeBindingsOn(titleLayout).
     */
    private boolean onChangeTitleLayout(com.app.alescore.databinding.LayoutImageTitleViewBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock before any work is done, so a change made during
     * the pass sets fresh bits for the next pass instead of being lost. mActivity is read once
     * into a local so the whole pass uses a single value.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.alescore.MessageCenterActivity activity = mActivity;
        com.app.alescore.databinding.ActMessageCenterBindingImpl.DongTaiClickListener activityDongTaiClickAndroidViewViewOnClickListener = null;
        com.app.alescore.databinding.ActMessageCenterBindingImpl.TiXingClickListener activityTiXingClickAndroidViewViewOnClickListener = null;
        com.app.alescore.databinding.ActMessageCenterBindingImpl.OpenNoticeClickListener activityOpenNoticeAndroidViewViewOnClickListener = null;
        com.app.alescore.databinding.ActMessageCenterBindingImpl.FangAnClickListener activityFangAnClickAndroidViewViewOnClickListener = null;
        com.app.alescore.databinding.ActMessageCenterBindingImpl.CloseNoticeClickListener activityCloseNoticeAndroidViewViewOnClickListener = null;
        com.app.alescore.databinding.ActMessageCenterBindingImpl.GongGaoClickListener activityGongGaoClickAndroidViewViewOnClickListener = null;

        // This block runs only when the activity is non-null; otherwise every listener local stays
        // null, and the block below removes the click listeners from all six views.
        if ((dirtyFlags & 0x6L) != 0
                && activity != null) {
            // read activity::dongTaiClick
            com.app.alescore.databinding.ActMessageCenterBindingImpl.DongTaiClickListener activityDongTaiClickAndroidViewViewOnClickListener1 = dongTaiListener;
            // For example, on the first pass dongTaiListener is null, so a new listener is created
            // and cached; on later passes the cached one is reused, and bindActivity points it at
            // the current activity and returns it.
            activityDongTaiClickAndroidViewViewOnClickListener = (activityDongTaiClickAndroidViewViewOnClickListener1 == null) ? null : activityDongTaiClickAndroidViewViewOnClickListener1;
            if (activityDongTaiClickAndroidViewViewOnClickListener1 == null) {
                activityDongTaiClickAndroidViewViewOnClickListener = new DongTaiClickListener();
                dongTaiListener = activityDongTaiClickAndroidViewViewOnClickListener;
            }
            activityDongTaiClickAndroidViewViewOnClickListener = activityDongTaiClickAndroidViewViewOnClickListener.bindActivity(activity);
            // read activity::openNotice
            com.app.alescore.databinding.ActMessageCenterBindingImpl.OpenNoticeClickListener activityOpenNoticeAndroidViewViewOnClickListener1 = openNoticeListener;
            activityOpenNoticeAndroidViewViewOnClickListener = (activityOpenNoticeAndroidViewViewOnClickListener1 == null) ? null : activityOpenNoticeAndroidViewViewOnClickListener1;
            if (activityOpenNoticeAndroidViewViewOnClickListener1 == null) {
                activityOpenNoticeAndroidViewViewOnClickListener = new OpenNoticeClickListener();
                openNoticeListener = activityOpenNoticeAndroidViewViewOnClickListener;
            }
            activityOpenNoticeAndroidViewViewOnClickListener = activityOpenNoticeAndroidViewViewOnClickListener.bindActivity(activity);
            // read activity::fangAnClick
            com.app.alescore.databinding.ActMessageCenterBindingImpl.FangAnClickListener activityFangAnClickAndroidViewViewOnClickListener1 = fangAnListener;
            activityFangAnClickAndroidViewViewOnClickListener = (activityFangAnClickAndroidViewViewOnClickListener1 == null) ? null : activityFangAnClickAndroidViewViewOnClickListener1;
            if (activityFangAnClickAndroidViewViewOnClickListener1 == null) {
                activityFangAnClickAndroidViewViewOnClickListener = new FangAnClickListener();
                fangAnListener = activityFangAnClickAndroidViewViewOnClickListener;
            }
            activityFangAnClickAndroidViewViewOnClickListener = activityFangAnClickAndroidViewViewOnClickListener.bindActivity(activity);
            // read activity::closeNotice
            com.app.alescore.databinding.ActMessageCenterBindingImpl.CloseNoticeClickListener activityCloseNoticeAndroidViewViewOnClickListener1 = closeNoticeListener;
            activityCloseNoticeAndroidViewViewOnClickListener = (activityCloseNoticeAndroidViewViewOnClickListener1 == null) ? null : activityCloseNoticeAndroidViewViewOnClickListener1;
            if (activityCloseNoticeAndroidViewViewOnClickListener1 == null) {
                activityCloseNoticeAndroidViewViewOnClickListener = new CloseNoticeClickListener();
                closeNoticeListener = activityCloseNoticeAndroidViewViewOnClickListener;
            }
            activityCloseNoticeAndroidViewViewOnClickListener = activityCloseNoticeAndroidViewViewOnClickListener.bindActivity(activity);
            // read activity::gongGaoClick
            com.app.alescore.databinding.ActMessageCenterBindingImpl.GongGaoClickListener activityGongGaoClickAndroidViewViewOnClickListener1 = gongGaoListener;
            activityGongGaoClickAndroidViewViewOnClickListener = (activityGongGaoClickAndroidViewViewOnClickListener1 == null) ? null : activityGongGaoClickAndroidViewViewOnClickListener1;
            if (activityGongGaoClickAndroidViewViewOnClickListener1 == null) {
                activityGongGaoClickAndroidViewViewOnClickListener = new GongGaoClickListener();
                gongGaoListener = activityGongGaoClickAndroidViewViewOnClickListener;
            }
            activityGongGaoClickAndroidViewViewOnClickListener = activityGongGaoClickAndroidViewViewOnClickListener.bindActivity(activity);
            // read activity::tiXingClick
            com.app.alescore.databinding.ActMessageCenterBindingImpl.TiXingClickListener activityTiXingClickAndroidViewViewOnClickListener1 = tiXingListener;
            activityTiXingClickAndroidViewViewOnClickListener = (activityTiXingClickAndroidViewViewOnClickListener1 == null) ? null : activityTiXingClickAndroidViewViewOnClickListener1;
            if (activityTiXingClickAndroidViewViewOnClickListener1 == null) {
                activityTiXingClickAndroidViewViewOnClickListener = new TiXingClickListener();
                tiXingListener = activityTiXingClickAndroidViewViewOnClickListener;
            }
            activityTiXingClickAndroidViewViewOnClickListener = activityTiXingClickAndroidViewViewOnClickListener.bindActivity(activity);
        }
        // Listeners are reassigned whenever the activity changes (0x2) or everything is
        // invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setOnClickListener(activityCloseNoticeAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(activityOpenNoticeAndroidViewViewOnClickListener);
            this.msgDongTai.setOnClickListener(activityDongTaiClickAndroidViewViewOnClickListener);
            this.msgFangAn.setOnClickListener(activityFangAnClickAndroidViewViewOnClickListener);
            this.msgGongGao.setOnClickListener(activityGongGaoClickAndroidViewViewOnClickListener);
            this.msgTiXing.setOnClickListener(activityTiXingClickAndroidViewViewOnClickListener);
        }
        // The refresh callback does not depend on which activity is set, because it reads
        // mActivity when a refresh happens, so it is attached only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            com.app.alescore.util.BindingUtils.bindRefresh(this.refreshLayout, mCallback14);
        }
        // Runs the title binding's pending work after this binding's own work, on every pass,
        // including passes that carry only bit 0x1.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    public static class DongTaiClickListener implements android.view.View.OnClickListener{
        /**
         * Set by bindActivity and read on each click, so a click always goes to the activity from
         * the latest pass that had one.
         */
        public com.app.alescore.MessageCenterActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.dongTaiClick(arg0); 
        }

        /**
         * Returns itself so the caller can store and use the listener in one step; for a null
         * activity it returns null, and setOnClickListener(null) then leaves the view without a
         * listener.
         */
        public DongTaiClickListener bindActivity(com.app.alescore.MessageCenterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern as DongTaiClickListener, forwarding to openNotice; it is attached to the notice
     * text in slot 2.
     */
    public static class OpenNoticeClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.MessageCenterActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.openNotice(arg0); 
        }

        public OpenNoticeClickListener bindActivity(com.app.alescore.MessageCenterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding to fangAnClick; it is attached to the msgFangAn row.
     */
    public static class FangAnClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.MessageCenterActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.fangAnClick(arg0); 
        }

        public FangAnClickListener bindActivity(com.app.alescore.MessageCenterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding to closeNotice; it is attached to the notice image in slot 1.
     */
    public static class CloseNoticeClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.MessageCenterActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.closeNotice(arg0); 
        }

        public CloseNoticeClickListener bindActivity(com.app.alescore.MessageCenterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding to gongGaoClick; it is attached to the msgGongGao row.
     */
    public static class GongGaoClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.MessageCenterActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.gongGaoClick(arg0); 
        }

        public GongGaoClickListener bindActivity(com.app.alescore.MessageCenterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern, forwarding to tiXingClick; it is attached to the msgTiXing row.
     */
    public static class TiXingClickListener implements android.view.View.OnClickListener{
        public com.app.alescore.MessageCenterActivity value;
        @Override
        public void onClick(android.view.View arg0) {
            value.tiXingClick(arg0); 
        }

        public TiXingClickListener bindActivity(com.app.alescore.MessageCenterActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.app.alescore.MessageCenterActivity activity = mActivity;



        // mActivity is read when the refresh fires, not when the callback was attached, so a
        // refresh after setActivity(b) reaches b. With no activity set, the refresh does nothing,
        // and sourceId is not checked because this class creates only one such callback.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            // Refreshing reloads through the activity's network initialisation.
            activity.initNet();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
