/*
 * Holds the view binding for a layout whose root is a LinearLayout with 32 id-bearing views and no
 * data variables. The public constructor has mapBindings walk the root into a 33-slot array, using
 * sViewsWithIds to put each id-bearing view at a fixed index. The private constructor then casts
 * those slots into the base class's view fields. One dirty-flag word is the only state:
 * construction marks it, requestRebind schedules executeBindings, and executeBindings just clears
 * it because there are no expressions to evaluate.
 */
package com.app.alescore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dxvs.android.R;

public class FragmentFangAnEditBindingImpl extends FragmentFangAnEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so mapBindings receives null for them.
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; numbering starts at 1
        // because slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.titleInput, 3);
        sViewsWithIds.put(R.id.titleCount, 4);
        sViewsWithIds.put(R.id.selectMatch, 5);
        sViewsWithIds.put(R.id.matchView, 6);
        sViewsWithIds.put(R.id.matchDate, 7);
        sViewsWithIds.put(R.id.homeName, 8);
        sViewsWithIds.put(R.id.vs, 9);
        sViewsWithIds.put(R.id.awayName, 10);
        sViewsWithIds.put(R.id.matchNextIv, 11);
        sViewsWithIds.put(R.id.playView, 12);
        sViewsWithIds.put(R.id.ouPei, 13);
        sViewsWithIds.put(R.id.yaPan, 14);
        sViewsWithIds.put(R.id.daXiaoQiu, 15);
        sViewsWithIds.put(R.id.jiaoQiu, 16);
        sViewsWithIds.put(R.id.win, 17);
        sViewsWithIds.put(R.id.over, 18);
        sViewsWithIds.put(R.id.lose, 19);
        sViewsWithIds.put(R.id.selectPrice, 20);
        sViewsWithIds.put(R.id.coinIv, 21);
        sViewsWithIds.put(R.id.coinTv, 22);
        sViewsWithIds.put(R.id.buyTypeTv, 23);
        sViewsWithIds.put(R.id.contentLayout, 24);
        // For example, R.id.alignLeft lands in slot 25, and bindings[25] is the second view
        // argument passed to the base constructor below.
        sViewsWithIds.put(R.id.alignLeft, 25);
        sViewsWithIds.put(R.id.alignCenter, 26);
        sViewsWithIds.put(R.id.alignRight, 27);
        sViewsWithIds.put(R.id.boldText, 28);
        sViewsWithIds.put(R.id.italicText, 29);
        sViewsWithIds.put(R.id.insertImage, 30);
        sViewsWithIds.put(R.id.richEditor, 31);
        sViewsWithIds.put(R.id.planRule, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFangAnEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the slot count: the root in slot 0 plus the 32 mapped ids in slots 1 to 32, so
        // every index in sViewsWithIds fits inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentFangAnEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; each cast turns one slot into the typed
        // view the base constructor expects, so a slot that does not match its argument fails with
        // ClassCastException or, between views of the same type, stores the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (com.app.alescore.widget.SafeTextView) bindings[10]
            , (android.widget.ImageView) bindings[28]
            , (com.app.alescore.widget.SafeTextView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (com.app.alescore.widget.SafeTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (com.app.alescore.widget.SafeTextView) bindings[15]
            , (com.app.alescore.widget.SafeTextView) bindings[8]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (com.app.alescore.widget.SafeTextView) bindings[16]
            , (com.app.alescore.widget.SafeTextView) bindings[19]
            , (com.app.alescore.widget.SafeTextView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.app.alescore.widget.SafeTextView) bindings[13]
            , (com.app.alescore.widget.SafeTextView) bindings[18]
            , (com.app.alescore.widget.SafeTextView) bindings[32]
            , (android.widget.LinearLayout) bindings[12]
            , (com.app.alescore.widget.RichEditor) bindings[31]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[9]
            , (com.app.alescore.widget.SafeTextView) bindings[17]
            , (com.app.alescore.widget.SafeTextView) bindings[14]
            );
        // Slot 0 is the root LinearLayout; no id in the map points to it, so it is kept in this
        // private field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried during mapping.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Runs after every view field is assigned; field initializers have already set mDirtyFlags
        // to all ones, and this narrows it to bit 0 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps the write here and the clear in executeBindings from interleaving.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and argument, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields no change callbacks are registered, and false asks for no
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so executing only resets the flags; hasPendingBindings
            // then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
