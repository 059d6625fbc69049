/*
 * Connects the coupon-use screen's inflated view tree to its typed binding fields and keeps a
 * presenter reference. The static table places five id-matched views in slots 2 to 6 of the array
 * that mapBindings fills. The constructor hands those slots to the superclass, clears the tags on
 * the two tagged containers, then calls invalidateAll. mDirtyFlags tracks pending work:
 * invalidateAll sets a bit, executeBindings clears it, and hasPendingBindings reports any bit
 * still set. No view here reads the presenter, so a rebind only resets the flags.
 */
package com.android.dongsport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dongsport.BR;
import com.android.dongsport.R;

public class ActivityUsecouponBindingImpl extends ActivityUsecouponBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 2 because slot 0 is the root LinearLayout and slot 1 the tagged
        // RelativeLayout. The array size of 7 passed to mapBindings must cover the highest slot,
        // 6.
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.noNumLayout, 3);
        sViewsWithIds.put(R.id.totalRefresh, 4);
        sViewsWithIds.put(R.id.data_thb, 5);
        sViewsWithIds.put(R.id.data_wsy, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityUsecouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityUsecouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order (5, 6, 3, 2, 4) follows the superclass parameter list, not slot
        // order, so each cast must match the view type the layout puts at that slot.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[2]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
        );
        // initialize views
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings matched to find this view; the root then gets its
        // own tag from setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setting root
        setRootTag(root);
        // initialize data invalid state
        invalidateAll();
    }

    public void invalidateAll(){
        synchronized(this){
            // Sets only bit 0x2, which the flag map ties to no variable; any nonzero value keeps
            // hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            // Returning true tells the caller the id was accepted; any other id falls through to
            // false.
            case BR.pr :
                setPr((com.android.dongsport.main.ticket.usecoupon.UseCouponPresenter) variable);
                return true;
        }
        return false;
    }


    @Override
    public void setPr(@Nullable com.android.dongsport.main.ticket.usecoupon.UseCouponPresenter Pr) {
        // Stores the presenter without touching mDirtyFlags or requesting a rebind, since no
        // expression in this layout reads it; getPr returns it.
        this.mPr = Pr;
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if (mDirtyFlags != 0){
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int sub) {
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
