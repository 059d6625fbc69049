/*
 * Fills the activity_payorder binding from a twelve-slot array and keeps submit's click listener
 * in step with the presenter. Slot 0 is the LinearLayout root and slot 1 is submit, both found by
 * layout tag; slots 2 to 11 are found by view id through sViewsWithIds. setPr raises bit 0x1 and
 * schedules a rebind, and executeBindings reads getViewOnlcik once and sets the result on submit.
 */
package com.android.dongsport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dongsport.BR;
import com.android.dongsport.R;

/**
 * Binds activity_payorder. The presenter's getViewOnlcik() listener is set on submit.
 */
public class ActivityPayorderBindingImpl extends ActivityPayorderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views carry no binding expression, so they are located by id; each value is the
        // slot index the view lands in.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.imageTitle, 3);
        sViewsWithIds.put(R.id.payName, 4);
        sViewsWithIds.put(R.id.yingyeTime, 5);
        sViewsWithIds.put(R.id.payFeildAdress, 6);
        sViewsWithIds.put(R.id.changdi, 7);
        sViewsWithIds.put(R.id.selectData, 8);
        sViewsWithIds.put(R.id.rc_fieldList, 9);
        sViewsWithIds.put(R.id.toPay, 10);
        sViewsWithIds.put(R.id.payPrice, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPayorderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 12 is one more than the highest slot index, which is 11 for payPrice.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityPayorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: changdi comes first but
        // is slot 7, and submit is slot 1.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[10]
                , (android.widget.TextView) bindings[5]
        );
        // initialize views
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root and submit are the views found by tag, so their marker tags are cleared; the
        // views found by id are left as they are.
        this.submit.setTag(null);
        // setting root
        setRootTag(root);
        // initialize data invalid state
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-rebind bit, so the first pass sets submit's listener even before any presenter
            // is set.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            case BR.pr :
                // A value that is not a ToPayOrderPresenter throws ClassCastException here; null
                // passes through and clears the listener on the next pass.
                setPr((com.android.dongsport.main.home.presenter.ToPayOrderPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setPr(@Nullable com.android.dongsport.main.home.presenter.ToPayOrderPresenter Pr) {
        this.mPr = Pr;
        synchronized(this) {
            // Marks pr dirty before requestRebind so the scheduled pass acts on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pr);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and resetting under the lock keeps a concurrent setPr from being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener prViewOnclick = null;
        com.android.dongsport.main.home.presenter.ToPayOrderPresenter pr = mPr;

        // Mask 0x3 covers pr (0x1) and full rebind (0x2); for example, flags 0x1 give 0x1&0x3 = 1,
        // so the listener is read again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (pr != null) {
                // read pr.getViewOnlcik()
                prViewOnclick = pr.getViewOnlcik();
            }

            // Runs for a null presenter too, leaving submit with no listener.
            this.submit.setOnClickListener(prViewOnclick);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
