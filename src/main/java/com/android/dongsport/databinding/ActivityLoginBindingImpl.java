/*
 * Binds activity_login, putting the presenter's click listener on three views: the FrameLayout in
 * slot 1, tvXieyi and tvZhengce. Views listed in sViewsWithIds are found by their android:id; the
 * rest come from layout tags. As in the sibling bindings, setPr sets flag 0x1 and invalidateAll
 * sets 0x2. Either flag makes executeBindings fetch getViewOnclick once and give that listener to
 * all three views.
 */
package com.android.dongsport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.BR;
import com.android.dongsport.R;
import com.android.dongsport.login.LoginPresenter;

/**
 * Binding for activity_login. It installs the presenter's click listener on tvXieyi, tvZhengce and
 * the btForget frame around forgetPwd (mboundView1; LoginPresenter matches R.id.btForget).
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps ten plain ids to slots 4 through 13. Slots 0 to 3 are left for the root and the
        // three tagged views.
        sViewsWithIds.put(R.id.titleLayout, 4);
        sViewsWithIds.put(R.id.verificationBtn, 5);
        sViewsWithIds.put(R.id.pwdBtn, 6);
        sViewsWithIds.put(R.id.verificationShow, 7);
        sViewsWithIds.put(R.id.pwdShow, 8);
        sViewsWithIds.put(R.id.tishi, 9);
        sViewsWithIds.put(R.id.forgetPwd, 10);
        sViewsWithIds.put(R.id.GoLogin, 11);
        sViewsWithIds.put(R.id.isCheckedBox, 12);
        sViewsWithIds.put(R.id.layout_itLogin, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, indices 0 to 13, cover the root, three tagged views and ten views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects. Some are handed over only
        // as View, such as slots 13, 8, 4 and 7.
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (CheckBox) bindings[12]
            , (View) bindings[13]
            , (TextView) bindings[6]
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (View) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The FrameLayout in slot 1 is kept privately, because it is used only to receive the
        // click listener.
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Only tagged views need their tags cleared. Views found by id carry no binding tag.
        this.tvXieyi.setTag(null);
        this.tvZhengce.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass installs the listeners, null if no presenter has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 replaces any pending 0x1; the mask 0x3 in executeBindings treats both the same.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after each setPr or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.pr is accepted, and any other id returns false.
        if (BR.pr == variableId) {
            setPr((LoginPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPr(@Nullable LoginPresenter Pr) {
        // Assigned before the flag, so a pass triggered by this call reads the new presenter.
        this.mPr = Pr;
        synchronized(this) {
            // ORing keeps earlier bits. For example, 0x2 | 0x1 = 0x3, and one pass serves both.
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
            // Copying and clearing in one locked step means a setPr made during the pass schedules
            // a fresh pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginPresenter pr = mPr;
        View.OnClickListener prViewOnclick = null;

        // A null presenter leaves prViewOnclick null, so the three views lose any earlier
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (pr != null) {
                    // read pr.viewOnclick
                    prViewOnclick = pr.getViewOnclick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener instance goes to all three views, so it must tell them apart by
            // the view it receives.
            this.mboundView1.setOnClickListener(prViewOnclick);
            this.tvXieyi.setOnClickListener(prViewOnclick);
            this.tvZhengce.setOnClickListener(prViewOnclick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
