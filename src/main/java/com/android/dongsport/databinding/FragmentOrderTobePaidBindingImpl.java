/*
 * Connects the views of fragment_order_tobe_paid to the fields of its abstract binding and tracks
 * a dirty state that nothing in the layout consumes. The constructor maps the tree into seven
 * slots and passes them to the superclass in parameter order. It then calls invalidateAll so that
 * one pass is scheduled. That pass, like any later one, only resets mDirtyFlags to zero.
 */
package com.android.dongsport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dongsport.BR;
import com.android.dongsport.R;

/**
 * Binds fragment_order_tobe_paid. pr is stored only, and executeBindings writes nothing to the
 * views.
 */
public class FragmentOrderTobePaidBindingImpl extends FragmentOrderTobePaidBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root LinearLayout and ids fill slots 1 to 6. For example,
        // R.id.total_refresh lands in bindings[2] and becomes totalRefresh.
        sViewsWithIds.put(R.id.rc_orderTypeList, 1);
        sViewsWithIds.put(R.id.total_refresh, 2);
        sViewsWithIds.put(R.id.allOrderList, 3);
        sViewsWithIds.put(R.id.allOrderList02, 4);
        sViewsWithIds.put(R.id.allOrderList03, 5);
        sViewsWithIds.put(R.id.noLayout, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOrderTobePaidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentOrderTobePaidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.view.View) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        );
        // initialize views
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setting root
        setRootTag(root);
        // initialize data invalid state
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones initial value with flag 1 (0x2). After the pass that
            // follows, hasPendingBindings returns false.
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
        // Casting anything other than this presenter type throws ClassCastException. Any other id
        // returns false.
        switch(variableId) {
            case BR.pr :
                setPr((com.android.dongsport.main.mine.presenter.OrderToBePaidPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setPr(@Nullable com.android.dongsport.main.mine.presenter.OrderToBePaidPresenter Pr) {
        // No dirty bit is set, so this call does not affect hasPendingBindings.
        this.mPr = Pr;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Still clears the bits, so hasPendingBindings turns false once the scheduled pass has
        // run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
