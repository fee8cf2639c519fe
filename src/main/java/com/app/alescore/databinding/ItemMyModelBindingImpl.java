/*
 * Concrete binding for item_my_model that turns one int, the model type, into an icon and a label.
 * setModelType stores the value, raises dirty bit 0x1 and requests a rebind, while invalidateAll
 * raises bit 0x2 instead. executeBindings later takes and clears the bits under the object lock.
 * If either bit was set, it asks UI for an icon resource and a type name and pushes them into icon
 * and label. mDirtyFlags is only read or written inside synchronized(this) blocks.
 */
package com.app.alescore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.alescore.util.UI;
import com.dxvs.android.R;

public class ItemMyModelBindingImpl extends ItemMyModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the array that mapBindings fills. icon and label are not
        // listed here and reach slots 1 and 2 through their binding tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.desc, 5);
        sViewsWithIds.put(R.id.useNow, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMyModelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root and six views, indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMyModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.app.alescore.widget.SafeTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.app.alescore.widget.SafeTextView) bindings[2]
            , (com.app.alescore.widget.SafeTextView) bindings[4]
            , (com.app.alescore.widget.SafeTextView) bindings[6]
            );
        // These tags only served to locate the views during mapping, so they are cleared once the
        // views are held in fields.
        this.icon.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills icon and label with modelType
        // 0 even if setModelType is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending modelType bit is replaced by the
                // full-refresh bit. The 0x3 mask still matches it.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (8 == variableId) {
            // Unboxes the argument, so a null or non-Integer value throws instead of returning
            // false.
            setModelType((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModelType(int ModelType) {
        this.mModelType = ModelType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 8, the same id setVariable dispatches on.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelType = mModelType;
        int modelIconIdModelTypeInt = 0;
        java.lang.String modelTypeNameModelTypeGetContextModelType = null;

        // Mask 0x3 covers both the modelType bit and the full-refresh bit. For example, after
        // setModelType(2) dirtyFlags is 0x1, and both views are refreshed from UI using 2.
        if ((dirtyFlags & 0x3L) != 0) {



                // read UI.getModelIconRes(modelType)
                modelIconIdModelTypeInt = UI.getModelIconRes(modelType);
                // read UI.getModelTypeName(getRoot().getContext(),modelType)
                modelTypeNameModelTypeGetContextModelType = UI.getModelTypeName(getRoot().getContext(), modelType);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setImageResource(modelIconIdModelTypeInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, modelTypeNameModelTypeGetContextModelType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): modelType
        flag 1 (0x2L): null
    flag mapping end*/
}
