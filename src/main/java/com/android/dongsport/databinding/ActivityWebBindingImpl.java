/*
 * Completes the web page binding. The static table gives the title bar slot 1 and the WebView slot
 * 2 in a three-slot array, with slot 0 the root LinearLayout. The constructor hands those two to
 * the superclass, then resets state through invalidateAll. The presenter is only stored;
 * executeBindings does nothing but clear the dirty bits, since the layout binds no expressions.
 */
package com.android.dongsport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dongsport.BR;
import com.android.dongsport.R;

public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.web, 2);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 3 covers the root plus the two id-matched views; raising a slot number in the table
        // would need this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (android.webkit.WebView) bindings[2]
        );
        // initialize views
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carries a binding tag here, since every other view is reached by id.
        this.mboundView0.setTag(null);
        // setting root
        setRootTag(root);
        // initialize data invalid state
        invalidateAll();
    }

    public void invalidateAll(){
        synchronized(this){
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings, which will clear the 0x2 bit set above.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case BR.pr :
                // The cast throws ClassCastException if a caller passes an object of another type
                // under BR.pr.
                setPr((com.android.dongsport.login.presenter.WebPresenter) variable);
                return true;
        }
        return false;
    }


    @Override
    public void setPr(@Nullable com.android.dongsport.login.presenter.WebPresenter Pr) {
        // Stored without marking anything dirty, so setting it leaves hasPendingBindings
        // unchanged.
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
