/*
 * Concrete activity_setting binding that routes the SettingPresenter's click listener to
 * UpdatePwd, tvUserOur and outLogin. setPr stores the presenter, sets dirty bit 0x1, notifies the
 * pr property and requests a rebind; invalidateAll sets bit 0x2. executeBindings swaps the flags
 * to zero under the lock. When either bit was set, it reads getViewOnclick() once and assigns the
 * result to all three views.
 */
package com.android.dongsport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dongsport.BR;
import com.android.dongsport.R;

/**
 * Binds activity_setting. The presenter's getViewOnclick() listener is set on UpdatePwd, tvUserOur,
 * outLogin.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only id-only views appear here, in slots 4 to 7. The three listener views hold slots 1 to 3,
     * and the root holds slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 4);
        sViewsWithIds.put(R.id.tvPhone, 5);
        sViewsWithIds.put(R.id.ClearCache, 6);
        sViewsWithIds.put(R.id.Gohuancun, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 8 slots: the root, the three listener views and the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 1 is UpdatePwd, 2 tvUserOur, 3 outLogin, 4 titleLayout, 5 tvPhone, 6
        // ClearCache and 7 Gohuancun. The arguments follow field order, which is why the indices
        // jump around.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        // initialize views
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared on the root and on the three views that are absent from sViewsWithIds.
        this.mboundView0.setTag(null);
        this.UpdatePwd.setTag(null);
        this.outLogin.setTag(null);
        this.tvUserOur.setTag(null);
        // setting root
        setRootTag(root);
        // initialize data invalid state
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 means a full rebind. executeBindings tests against 0x3, so this bit alone
            // triggers the listener assignment.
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
                // Returns true only for BR.pr; any other id is ignored and returns false.
                setPr((com.android.dongsport.main.mine.presenter.SettingPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setPr(@Nullable com.android.dongsport.main.mine.presenter.SettingPresenter Pr) {
        this.mPr = Pr;
        synchronized(this) {
            // Sets bit 0x1 while holding the lock that executeBindings takes, so a concurrent
            // rebind either sees the bit or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pr);
        // The rebind is scheduled here, not run in this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then reset: any bit set after this point waits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener prViewOnclick = null;
        com.android.dongsport.main.mine.presenter.SettingPresenter pr = mPr;

        // Example: flags of 0x1 from setPr give 0x1 & 0x3 = 1, so the listeners are reassigned.
        // Flags of 0 skip the block and leave the views as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no presenter, the listener stays null and all three views are given null.
            if (pr != null) {
                // read pr.getViewOnclick()
                prViewOnclick = pr.getViewOnclick();
            }

            // All three views share one listener instance, so any per-view behaviour must come
            // from the listener inspecting the view it receives.
            this.UpdatePwd.setOnClickListener(prViewOnclick);
            this.outLogin.setOnClickListener(prViewOnclick);
            this.tvUserOur.setOnClickListener(prViewOnclick);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
