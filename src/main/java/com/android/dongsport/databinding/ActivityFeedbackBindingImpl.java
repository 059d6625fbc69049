/*
 * Binds the feedback layout to a FeedbackPresenter, whose click listener goes on the submit
 * TextView. Storing a presenter sets flag 0x1, notifies observers of BR.pr and requests a rebind.
 * invalidateAll sets flag 0x2. executeBindings snapshots and clears the flags under
 * synchronized(this), then reads the listener only when either bit is set. For example, after
 * construction the flags are 0x2, so 0x2 & 0x3 is nonzero and the listener is applied. A later
 * setPr sets 0x1, which passes the same test.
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
import com.android.dongsport.main.mine.presenter.FeedbackPresenter;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tvSubmit is not listed because it takes slot 1 as a tagged bound view. Slots 2 to 4 come
        // from these ids, hence the array size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 2);
        // The view under this literal id fills slot 3 and is cast to EditText as userContent, so
        // the id must name an EditText.
        sViewsWithIds.put(2131231598, 3);
        sViewsWithIds.put(R.id.userPhone, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the submit TextView, is passed second because the parent's parameters are
        // ordered titleLayout, tvSubmit, userContent, userPhone.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (TextView) bindings[1]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvSubmit's tag marked it as a bound view for mapBindings; it is cleared once the view is
        // captured.
        this.tvSubmit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops any pending 0x1 bit, but 0x2 alone still passes the 0x3 test
            // in executeBindings.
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
            setPr((FeedbackPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPr(@Nullable FeedbackPresenter Pr) {
        this.mPr = Pr;
        // The lock is taken after the field write, so executeBindings sees the new bit and the new
        // pr together once it takes the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id, BR.pr, that setVariable matches for pr.
        notifyPropertyChanged(BR.pr);
        // Schedules executeBindings rather than running it, so several setPr calls before the next
        // frame collapse into one bind pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setPr arriving during the bind
        // sets a fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.dongsport.main.mine.presenter.FeedbackPresenter pr = mPr;
        android.view.View.OnClickListener prViewOnclick = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no presenter, prViewOnclick stays null and the setOnClickListener call
                // below removes any earlier listener.
                if (pr != null) {
                    // read pr.viewOnclick
                    prViewOnclick = pr.getViewOnclick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvSubmit.setOnClickListener(prViewOnclick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
