/*
 * Wires the VIP card details layout to its presenter so the pay button's click handler follows
 * whichever presenter is set. Twelve id-matched views fill slots 2 to 13, and the tagged pay
 * button fills slot 1 of a fourteen-slot array. setPr records the presenter, sets dirty bit 0x1,
 * notifies listeners and requests a rebind. When the rebind runs, executeBindings takes and clears
 * the flags under the lock. If either bit in 0x3 is set, it reads the listener from the presenter
 * and installs it on the button.
 */
package com.android.dongsport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dongsport.BR;
import com.android.dongsport.R;

public class ActivityVipcardDetailsBindingImpl extends ActivityVipcardDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.cardImage, 3);
        sViewsWithIds.put(R.id.cardNumber, 4);
        sViewsWithIds.put(R.id.cardType, 5);
        sViewsWithIds.put(R.id.cardName, 6);
        sViewsWithIds.put(R.id.cardGongneng, 7);
        sViewsWithIds.put(R.id.cardJuti, 8);
        sViewsWithIds.put(R.id.cardAddressName, 9);
        sViewsWithIds.put(R.id.cardXiaofei, 10);
        sViewsWithIds.put(R.id.cardOpen, 11);
        sViewsWithIds.put(R.id.cardJieshao, 12);
        sViewsWithIds.put(R.id.cardPrice, 13);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVipcardDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 14 slots: 0 for the root RelativeLayout, 1 for the tagged button, and 2 to 13 from the
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityVipcardDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // initialize views
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Cleared because the button was found by its tag rather than an id, and it is the one
        // view executeBindings writes to.
        this.toCardPayBtn.setTag(null);
        // setting root
        setRootTag(root);
        // initialize data invalid state
        invalidateAll();
    }

    public void invalidateAll(){
        synchronized(this){
            // Bit 0x2 alone passes the 0x3 test in executeBindings, so the first rebind installs a
            // button listener even if setPr was never called; with no presenter that listener is
            // null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case BR.pr :
                setPr((com.android.dongsport.main.mine.presenter.VipCardDetailsPresenter) variable);
                return true;
        }
        return false;
    }


    @Override
    public void setPr(@Nullable com.android.dongsport.main.mine.presenter.VipCardDetailsPresenter Pr) {
        this.mPr = Pr;
        synchronized(this) {
            // OR-ing keeps any bit already pending; for example, 0x2 from invalidateAll becomes
            // 0x3 if setPr runs before the first rebind.
            mDirtyFlags |= 0x1L;
        }
        // BR.pr is the same id that setVariable accepts for pr, so observers of this binding hear
        // about the change.
        notifyPropertyChanged(BR.pr);
        // The button is updated when the scheduled executeBindings runs, not inside setPr.
        super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setPr arriving during this pass sets
            // a fresh bit and asks for another rebind, so the change isn't lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once into a local so the whole pass uses one presenter even if mPr changes
        // meanwhile.
        com.android.dongsport.main.mine.presenter.VipCardDetailsPresenter pr = mPr;
        android.view.View.OnClickListener androidViewViewOnClickListenerPr = null;
        if (((dirtyFlags & 0x3L) != 0)) {
            // A null presenter leaves the listener null, so setting pr to null removes the
            // button's click handler.
            if (pr != null) {
                // read pr.getViewOnclick()
                androidViewViewOnClickListenerPr = pr.getViewOnclick();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.toCardPayBtn.setOnClickListener(androidViewViewOnClickListenerPr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
