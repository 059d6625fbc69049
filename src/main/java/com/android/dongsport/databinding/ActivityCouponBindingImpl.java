/*
 * Binds the coupon screen's layout to a CouponPresenter. A static table assigns view ids to slots
 * 2 to 7, and mapBindings fills an eight-slot array from the inflated tree. The private
 * constructor hands those views to the parent, records the two untagged containers and starts a
 * full rebind. The presenter is only stored. executeBindings clears the dirty flags under
 * synchronized(this) and touches no view, so a rebind changes nothing on screen.
 */
package com.android.dongsport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.BR;
import com.android.dongsport.R;
import com.android.dongsport.main.mine.presenter.CouponPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityCouponBindingImpl extends ActivityCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 hold the two layout containers kept below and are not listed here; the
        // highest slot, 7, fixes the array size of 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.noNumLayout, 3);
        sViewsWithIds.put(R.id.rc_orderTypeList, 4);
        sViewsWithIds.put(R.id.total_refresh, 5);
        sViewsWithIds.put(R.id.allOrderList, 6);
        sViewsWithIds.put(R.id.allOrderList02, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    public ActivityCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the array indexed by the slots above; the
        // private constructor then reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the parent's parameter order: 6 and 7 are the two order lists, 3 is
        // noNumLayout, 4 is rcOrderTypeList, 2 is titleLayout and 5 is totalRefresh.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[7]
            , (View) bindings[3]
            , (RecyclerView) bindings[4]
            , (View) bindings[2]
            , (SmartRefreshLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // These tags only served the lookup in mapBindings; clearing them leaves no leftover tag
        // on the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the first executeBindings pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only flag 1 (0x2), dropping any pending pr bit, and then asks for a rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones start value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of another type for BR.pr throws ClassCastException here; null passes the cast
        // and clears the presenter.
        if (BR.pr == variableId) {
            setPr((CouponPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPr(@Nullable CouponPresenter Pr) {
        // Only stores the reference read back by getPr; no view is bound from it.
        this.mPr = Pr;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind pass, after which hasPendingBindings returns
            // false.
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
