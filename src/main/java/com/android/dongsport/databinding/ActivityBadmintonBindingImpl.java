/*
 * Data-binding class for a layout whose root is a LinearLayout with one other view,
 * badmintonLayout, which the base class holds. It accepts one variable, pr, but only stores it: no
 * flag is set, no rebind is requested, and executeBindings writes nothing to the views. Dirty
 * flags guarded by this record whether a rebind is pending.
 */
package com.android.dongsport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.BR;
import com.android.dongsport.R;
import com.android.dongsport.main.home.presenter.BadmintonPresenter;

/**
 * Binding for activity_badminton. Nothing in the layout reads pr, so a rebind only clears the dirty flags.
 */
public class ActivityBadmintonBindingImpl extends ActivityBadmintonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps badmintonLayout to slot 1 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.badmintonLayout, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBadmintonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of slots mapBindings fills: the root and badmintonLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityBadmintonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is flag 1 in the mapping below, the one not tied to a variable. Setting it makes
            // hasPendingBindings return true until executeBindings clears it.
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
        // Any id other than BR.pr returns false, which tells the caller the variable is not part
        // of this layout.
        if (BR.pr == variableId) {
            setPr((BadmintonPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPr(@Nullable BadmintonPresenter Pr) {
        // There is no dirty flag or requestRebind here, because no binding expression reads pr.
        this.mPr = Pr;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
