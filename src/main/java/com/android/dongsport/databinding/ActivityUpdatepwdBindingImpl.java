/*
 * Concrete change-password binding that resolves the seven views of the layout into the parent's
 * fields. On each rebind it gives toCode and tvSumbit the presenter's click listener. A bit mask
 * records pending work: setPr sets bit 0x1, invalidateAll sets 0x2, and both request a rebind.
 * executeBindings takes and clears the mask under the object lock before changing any listener.
 */
package com.android.dongsport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.BR;
import com.android.dongsport.R;

public class ActivityUpdatepwdBindingImpl extends ActivityUpdatepwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 to 6 are found by id. Slots 0 to 2, which are the root and the two clickable text
     * views, come from binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 3);
        sViewsWithIds.put(R.id.ed_yanzhengma, 4);
        sViewsWithIds.put(R.id.edNewpwd, 5);
        sViewsWithIds.put(R.id.edNewpwds, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityUpdatepwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 through 6, match the four ids above plus three tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityUpdatepwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 fills edNewpwd and slot 6 fills edNewpwds. Both are EditText, so swapping them
        // would still compile but bind the fields the wrong way round.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Drops the binding tags now that view lookup is finished.
        this.toCode.setTag(null);
        this.tvSumbit.setTag(null);
        setRootTag(root);
        // Queues the first bind, which sets null listeners while no presenter is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-refresh bit; executeBindings reacts to it the same way as to a
                // presenter change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the start, because the mask field begins with all bits set and the
            // constructor then sets it to 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id BR.pr is accepted here. Others return false.
        if (BR.pr == variableId) {
            setPr((com.android.dongsport.main.mine.presenter.UpdatePwdPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPr(@Nullable com.android.dongsport.main.mine.presenter.UpdatePwdPresenter Pr) {
        this.mPr = Pr;
        synchronized(this) {
            // For example, a fresh binding holds 0x2, and setPr makes it 0x3. Since 0x3 & 0x3 is
            // nonzero, the next pass attaches the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pr);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist in this layout, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting together means a change made during the pass schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener prViewOnclick = null;
        com.android.dongsport.main.mine.presenter.UpdatePwdPresenter pr = mPr;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no presenter the listener stays null, which clears earlier listeners from both
            // views.
            if (pr != null) {
                prViewOnclick = pr.getViewOnclick();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.toCode.setOnClickListener(prViewOnclick);
            this.tvSumbit.setOnClickListener(prViewOnclick);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
