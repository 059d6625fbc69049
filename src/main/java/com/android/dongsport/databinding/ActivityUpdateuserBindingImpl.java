/*
 * Concrete edit-profile binding that resolves ten views into the parent's fields and keeps a bit
 * mask of pending work. setPr sets bit 0x1 and invalidateAll sets 0x2, and both request a rebind.
 * executeBindings then takes and clears the mask under the object lock. When the mask is nonzero,
 * it fetches the presenter's click listener once and hands it to five views. Listeners on the
 * three EditText fields are never touched here.
 */
package com.android.dongsport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.BR;
import com.android.dongsport.R;

public class ActivityUpdateuserBindingImpl extends ActivityUpdateuserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 6 to 9 are found by id. Slots 0 to 5, the root plus the five clickable views, come
     * from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 6);
        sViewsWithIds.put(R.id.nicheng, 7);
        sViewsWithIds.put(R.id.shengao, 8);
        sViewsWithIds.put(R.id.tizhong, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityUpdateuserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 through 9, match the four ids plus six tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateuserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the ImageView and slots 2 to 5 are the clickable TextViews. The casts fail at
        // run time if the layout's view types change while this list does not.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears binding tags on each tagged view once mapBindings no longer needs them.
        this.UpdataUserBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userBirthday.setTag(null);
        this.userImage.setTag(null);
        this.userMotion.setTag(null);
        this.userSex.setTag(null);
        setRootTag(root);
        // Queues the first bind, so listeners get set, as null, even before a presenter exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-refresh bit; it overwrites pending bits, which is harmless
                // because executeBindings tests 0x1 and 0x2 together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True before the first pass: the mask starts with all bits set and the constructor
            // then sets it to 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id BR.pr is accepted here. Other ids return false and are ignored.
        if (BR.pr == variableId) {
            setPr((com.android.dongsport.main.mine.presenter.UpdateUserPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPr(@Nullable com.android.dongsport.main.mine.presenter.UpdateUserPresenter Pr) {
        this.mPr = Pr;
        synchronized(this) {
            // For example, the mask is 0x2 after construction and setPr makes it 0x3. The next
            // pass sees 0x3 & 0x3 as nonzero and rewires all five views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pr);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout registers no observed fields, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under one lock, so a setPr made during the pass leaves a bit set
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener prViewOnclick = null;
        com.android.dongsport.main.mine.presenter.UpdateUserPresenter pr = mPr;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null presenter leaves the listener null, which removes earlier listeners from all
            // five views.
            if (pr != null) {
                prViewOnclick = pr.getViewOnclick();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view gets the same listener, so per-view behavior has to be chosen inside it
            // from the clicked view.
            this.UpdataUserBtn.setOnClickListener(prViewOnclick);
            this.userBirthday.setOnClickListener(prViewOnclick);
            this.userImage.setOnClickListener(prViewOnclick);
            this.userMotion.setOnClickListener(prViewOnclick);
            this.userSex.setOnClickListener(prViewOnclick);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
