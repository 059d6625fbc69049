/*
 * Binds the forgot-password layout to a ForgetPresenter. The presenter's single click listener is
 * attached to both the verification TextView and the button TextView. setPr sets dirty bit 0x1,
 * notifies BR.pr and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes
 * and clears the flags under synchronized(this) and reapplies the listener when either bit is set.
 * A null presenter leaves both views with a null listener. Because the same listener serves both
 * views, it has to tell the clicked view apart itself.
 */
package com.android.dongsport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.BR;
import com.android.dongsport.R;
import com.android.dongsport.login.presenter.ForgetPresenter;

public class ActivityForgetBindingImpl extends ActivityForgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 go to the two tagged TextViews and are absent here. Slots 3 to 5 come from
        // these ids, so mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 3);
        sViewsWithIds.put(R.id.ed_forgetPhone, 4);
        sViewsWithIds.put(R.id.ed_forgetVerification, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityForgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityForgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters: slots 4 and 5 are the EditTexts, 1 is
        // getVerification, 3 is titleLayout and 2 is tvBtn.
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (TextView) bindings[1]
            , (View) bindings[3]
            , (TextView) bindings[2]
            );
        // The tag on getVerification is cleared right after super stores the view; tvBtn is
        // cleared the same way below.
        this.getVerification.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBtn.setTag(null);
        setRootTag(root);
        // Starts the first bind with flag 0x2, which installs the listener on both TextViews.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not OR-ed, so the result is exactly 0x2, and 0x2 & 0x3 is nonzero, so the
            // next pass reapplies the listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pr == variableId) {
            setPr((ForgetPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPr(@Nullable ForgetPresenter Pr) {
        this.mPr = Pr;
        // Setting bit 0x1 under the lock makes sure the next executeBindings snapshot includes the
        // presenter change.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, BR.pr, that setVariable maps to pr.
        notifyPropertyChanged(BR.pr);
        // Requests a pass instead of binding immediately, so repeated calls before it runs produce
        // a single rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing inside the lock means a setPr arriving mid-bind sets a new bit and
        // is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.dongsport.login.presenter.ForgetPresenter pr = mPr;
        android.view.View.OnClickListener prViewOnclick = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (pr != null) {
                    // read pr.viewOnclick
                    prViewOnclick = pr.getViewOnclick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views always receive the same listener value, so one presenter handles clicks
            // from both.
            this.getVerification.setOnClickListener(prViewOnclick);
            this.tvBtn.setOnClickListener(prViewOnclick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
