/*
 * Concrete activity_startbook binding that takes the StartBookPresenter's listener from
 * getViewOnlcik() and gives it to fullCourtBtn, halfCourtBtn, numclean and toRunBooking. The
 * constructor maps the view tree into eighteen slots, hands seventeen to the superclass, clears
 * tags and starts dirty with 0x2. setPr and invalidateAll set bits and request a rebind, and
 * executeBindings consumes them. When any bit in 0x3 was set, it reads the listener once and
 * assigns it to the four views, or assigns null when no presenter is set.
 */
package com.android.dongsport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dongsport.BR;
import com.android.dongsport.R;

/**
 * Binds activity_startbook. The presenter's getViewOnlcik() listener is set on fullCourtBtn,
 * halfCourtBtn, numclean, toRunBooking.
 */
public class ActivityStartbookBindingImpl extends ActivityStartbookBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Thirteen id-only views use slots 5 to 17. The four listener views take slots 1 to 4, and the
     * root takes slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 5);
        sViewsWithIds.put(R.id.FullcourtShow, 6);
        sViewsWithIds.put(R.id.bookDataList, 7);
        sViewsWithIds.put(R.id.bookTimeList, 8);
        sViewsWithIds.put(R.id.bookList, 9);
        sViewsWithIds.put(R.id.selectShow, 10);
        sViewsWithIds.put(R.id.linearSelect, 11);
        sViewsWithIds.put(R.id.selectNum, 12);
        sViewsWithIds.put(R.id.rc_select_timeList, 13);
        sViewsWithIds.put(R.id.toSumbit, 14);
        sViewsWithIds.put(R.id.linearPrice, 15);
        sViewsWithIds.put(R.id.bookPrice, 16);
        sViewsWithIds.put(R.id.toast, 17);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStartbookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 18 slots = the root + 4 listener views + 13 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityStartbookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow superclass field order, so the slots jump around: fullCourtBtn is
        // slot 1, halfCourtBtn 2, numclean 3 and toRunBooking 4, while FullcourtShow is slot 6 and
        // toast is 17.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (android.widget.TextView) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[17]
        );
        // initialize views
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared on the root and the four listener views, the views not listed in
        // sViewsWithIds.
        this.mboundView0.setTag(null);
        this.fullCourtBtn.setTag(null);
        this.halfCourtBtn.setTag(null);
        this.numclean.setTag(null);
        this.toRunBooking.setTag(null);
        // setting root
        setRootTag(root);
        // initialize data invalid state
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // During construction this replaces the all-ones initial value with 0x2, so a rebind
            // is pending from the start.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, whether 0x1 or 0x2, counts as pending.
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
                // Other variable ids return false; a value that is not a StartBookPresenter throws
                // ClassCastException.
                setPr((com.android.dongsport.main.home.presenter.StartBookPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setPr(@Nullable com.android.dongsport.main.home.presenter.StartBookPresenter Pr) {
        this.mPr = Pr;
        synchronized(this) {
            // Sets bit 0x1 under the lock. The OR keeps any 0x2 still pending from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // The property change is announced before the rebind is requested; the views change only
        // when executeBindings runs.
        notifyPropertyChanged(BR.pr);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to watch, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags together; the rest of the method works only from the
            // local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener prViewOnclick = null;
        // A local copy of mPr, so the null check and the getViewOnlcik() call see the same
        // presenter.
        com.android.dongsport.main.home.presenter.StartBookPresenter pr = mPr;

        // Example: flags of 0x2 after construction, with no presenter yet, give 0x2 & 0x3 = 2, so
        // the four views receive a null listener. A later setPr makes the flags 0x1 and assigns
        // the real listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (pr != null) {
                // read pr.getViewOnlcik()
                prViewOnclick = pr.getViewOnlcik();
            }

            // One listener instance goes to all four views, so it has to tell them apart by the
            // view it is given.
            this.fullCourtBtn.setOnClickListener(prViewOnclick);
            this.halfCourtBtn.setOnClickListener(prViewOnclick);
            this.numclean.setOnClickListener(prViewOnclick);
            this.toRunBooking.setOnClickListener(prViewOnclick);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
