/*
 * Supplies the concrete views for the VIP card list layout. The static table places four
 * id-matched views in slots 2 to 5 of a six-slot array. The constructor hands them to the
 * superclass in parameter order, which differs from slot order (3, 5, 2, 4). The presenter is kept
 * only as a reference, and executeBindings writes nothing to any view. It only clears mDirtyFlags,
 * so hasPendingBindings turns from true to false once a rebind runs.
 */
package com.android.dongsport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dongsport.BR;
import com.android.dongsport.R;

public class ActivityVipcardBindingImpl extends ActivityVipcardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.noCardLayout, 3);
        // This id is total_refresh while the superclass field is totalRefresh; the slot number,
        // not the name, decides which view lands in that field.
        sViewsWithIds.put(R.id.total_refresh, 4);
        sViewsWithIds.put(R.id.rcVipCardList, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityVipcardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 6 is one more than the highest slot, 5, in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityVipcardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.view.View) bindings[2]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
        );
        // initialize views
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
            // Overwrites the all-ones starting value with just bit 0x2, which the flag map lists
            // as null rather than a variable.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case BR.pr :
                setPr((com.android.dongsport.main.mine.presenter.VipCardPresenter) variable);
                return true;
        }
        return false;
    }


    @Override
    public void setPr(@Nullable com.android.dongsport.main.mine.presenter.VipCardPresenter Pr) {
        // No dirty bit or rebind request follows, so a new presenter has no visible effect on the
        // views.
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
            // Nothing is read or written before clearing, because the layout binds no expressions.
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
