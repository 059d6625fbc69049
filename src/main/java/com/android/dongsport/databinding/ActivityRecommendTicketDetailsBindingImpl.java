/*
 * Implements the ticket-details binding by mapping the inflated tree into a 23-slot array, passing
 * the views to the parent, and setting one presenter's click listener on eight views. Pending work
 * lives in the mDirtyFlags bits under the binding's lock: setPr sets 0x1, invalidateAll sets 0x2,
 * and executeBindings reads and clears them first. The constructor ends with invalidateAll, so the
 * first pass runs even without a presenter.
 */
package com.android.dongsport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.BR;
import com.android.dongsport.R;
import com.android.dongsport.main.home.presenter.RecommendTicketDetailsPresenter;

public class ActivityRecommendTicketDetailsBindingImpl extends ActivityRecommendTicketDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131230834, 9);
        sViewsWithIds.put(R.id.collaps, 10);
        sViewsWithIds.put(2131231036, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(2131230933, 13);
        sViewsWithIds.put(2131231530, 14);
        sViewsWithIds.put(2131231531, 15);
        sViewsWithIds.put(2131231527, 16);
        sViewsWithIds.put(2131231529, 17);
        sViewsWithIds.put(2131231528, 18);
        sViewsWithIds.put(2131231140, 19);
        sViewsWithIds.put(2131231306, 20);
        sViewsWithIds.put(2131231608, 21);
        sViewsWithIds.put(2131231523, 22);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRecommendTicketDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: slot 0 for the root plus one for each of the 22 views handed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityRecommendTicketDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, for example Gobook from slot 8 and
        // imageGongSize from slot 1. The leading 0 means no observable fields, matching
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[21]
            );
        // Clears the layout tags mapBindings used to find the eight listener views and the root,
        // freeing each view's tag for other code.
        this.Gobook.setTag(null);
        this.fenxiang.setTag(null);
        this.image360show.setTag(null);
        this.imageFinsh.setTag(null);
        this.imageGongSize.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toDaohang.setTag(null);
        this.toShouCang.setTag(null);
        this.toTell.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones. invalidateAll replaces that
        // with 0x2 and schedules the first pass after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending 0x1 bit harmlessly, because executeBindings tests both
                // bits through the 0x3 mask.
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
        // Id BR.pr matches the id setPr reports. Any other id returns false.
        if (BR.pr == variableId) {
            setPr((RecommendTicketDetailsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPr(@Nullable RecommendTicketDetailsPresenter Pr) {
        this.mPr = Pr;
        synchronized(this) {
            // ORs so that a pending 0x2 survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pr);
        // Schedules the pass rather than running it, so repeated setPr calls before it collapse
        // into one update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing under the lock keeps a setPr made during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener pr1Java1LangObjectNullViewOnClickListener0 = null;
        com.android.dongsport.main.home.presenter.RecommendTicketDetailsPresenter pr = mPr;

        // Example: after setPr(p) dirtyFlags is 0x1, 0x1 & 0x3 is 1, and all eight views get
        // p.getViewOnclick(). With mPr null they get null instead.
        if (((dirtyFlags & 0x3L) != 0)) {
            if (pr != null) {
                // read pr.ViewOnclick
                pr1Java1LangObjectNullViewOnClickListener0 = pr.getViewOnclick();
            }

            this.Gobook.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
            this.fenxiang.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
            this.image360show.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
            this.imageFinsh.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
            this.imageGongSize.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
            this.toDaohang.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
            this.toShouCang.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
            this.toTell.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
