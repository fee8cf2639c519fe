/*
 * Locates the views of a match-info row by id, casts them into the typed fields of its abstract
 * superclass, and tracks whether a rebind is pending. The public constructor calls mapBindings,
 * which walks the root view and fills a 14-slot array using the id-to-slot table below. The
 * private constructor then casts each slot into a superclass parameter. A single dirty-flag field,
 * guarded by synchronizing on this, links invalidateAll, hasPendingBindings and executeBindings:
 * invalidating sets the flag and schedules a rebind, and executing clears it without touching any
 * view.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dxvs.android.R;

public class ItemBarInfoMatchBindingImpl extends ItemBarInfoMatchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so the
        // thirteen ids take slots 1 through 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.point, 1);
        sViewsWithIds.put(cn.jy.ad.sdk.R.id.time, 2);
        sViewsWithIds.put(R.id.leagueName, 3);
        sViewsWithIds.put(R.id.statusTv, 4);
        sViewsWithIds.put(R.id.homeName, 5);
        sViewsWithIds.put(R.id.homeLogo, 6);
        sViewsWithIds.put(R.id.scoreTv, 7);
        sViewsWithIds.put(R.id.vs, 8);
        sViewsWithIds.put(R.id.awayLogo, 9);
        sViewsWithIds.put(R.id.awayName, 10);
        sViewsWithIds.put(R.id.nextIv, 11);
        sViewsWithIds.put(R.id.topLine, 12);
        sViewsWithIds.put(R.id.bottomLine, 13);
    }

    public ItemBarInfoMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are the root plus the 13 mapped ids; for example the view with R.id.point
        // lands in slot 1 and is later cast to ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemBarInfoMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched. Slots are passed in the
        // order the superclass constructor declares its parameters, not in slot order, so a cast
        // must change whenever that constructor or the id table changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[8]
            );
        // Clearing the tag removes the marker mapBindings used to find this view. setRootTag then
        // stores this binding on the root so it can be looked up from the view. invalidateAll
        // queues the first pass.
        this.itemMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; a later executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is written to views here; the pass only clears the flag, so hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
