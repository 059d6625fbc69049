/*
 * Gives daohang, dianhua, tvNext and tvOutOrder the click listener the presenter supplies. setPr
 * or invalidateAll marks mDirtyFlags and asks for a rebind. executeBindings then takes the flags
 * under the lock, reads getViewOnclick once when flag 0x1 or 0x2 is set, and puts that same
 * listener on all four views. A null presenter leaves all four views without a listener.
 */
package com.android.dongsport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.BR;
import com.android.dongsport.main.mine.presenter.CardOrderDetailsPresenter;

/**
 * Binding for activity_cardorder_details. It installs the presenter's click listener on daohang, dianhua, tvNext, tvOutOrder.
 */
public class ActivityCardorderDetailsBindingImpl extends ActivityCardorderDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCardorderDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 5-slot array from the tagged views in the tree. No views are found
        // by plain id here, because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCardorderDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to daohang, slot 2 to dianhua, slot 4 to tvNext and slot 3 to tvOutOrder.
        // tvNext and tvOutOrder are swapped against the parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The lookup tags are cleared once the fields hold the views. Each of the five mapped
        // views is handled the same way.
        this.mboundView0.setTag(null);
        this.daohang.setTag(null);
        this.dianhua.setTag(null);
        this.tvNext.setTag(null);
        this.tvOutOrder.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first pass runs even before any presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with 0x2 and drops any 0x1. Nothing is lost by this, because
            // both bits lead to the same work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a pass is owed. Right after construction this is true because of
            // 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.pr is the only variable id this binding accepts; any other id gives false.
        if (BR.pr == variableId) {
            setPr((CardOrderDetailsPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPr(@Nullable CardOrderDetailsPresenter Pr) {
        // Assigned before the flag is set, so any pass that sees 0x1 also sees the new presenter.
        this.mPr = Pr;
        synchronized(this) {
            // ORs in 0x1. For example, if the flags are 0x2 they become 0x3, and 0x3 & 0x3 is
            // non-zero, so one pass handles both.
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
            // Taking the flags and resetting them under one lock means changes made while views
            // are being updated set new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardOrderDetailsPresenter pr = mPr;
        View.OnClickListener prViewOnclick = null;

        // The mask 0x3 covers both flag 0x1 and flag 0x2, so either a new presenter or a full
        // invalidation re-reads the listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (pr != null) {
                    // read pr.viewOnclick
                    prViewOnclick = pr.getViewOnclick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // One listener instance serves all four views, so it has to tell them apart by the
            // view it receives.
            this.daohang.setOnClickListener(prViewOnclick);
            this.dianhua.setOnClickListener(prViewOnclick);
            this.tvNext.setOnClickListener(prViewOnclick);
            this.tvOutOrder.setOnClickListener(prViewOnclick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
