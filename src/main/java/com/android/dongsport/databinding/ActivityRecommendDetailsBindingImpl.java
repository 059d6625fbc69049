/*
 * Implements the recommend-details binding by mapping the inflated tree into a 32-slot array and
 * handing the views to the parent constructor. It keeps one presenter and sets that presenter's
 * click listener on seven views. Pending work is tracked in the mDirtyFlags bit field under the
 * binding's own lock: setPr sets bit 0x1, invalidateAll sets 0x2, and executeBindings reads and
 * clears the bits before applying anything. The constructor ends with invalidateAll, so the first
 * pass runs even with no presenter and sets a null listener.
 */
package com.android.dongsport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.BR;
import com.android.dongsport.R;
import com.android.dongsport.main.home.presenter.RecommendDetailsPresenter;

public class ActivityRecommendDetailsBindingImpl extends ActivityRecommendDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131230834, 8);
        sViewsWithIds.put(R.id.collaps, 9);
        sViewsWithIds.put(2131231608, 10);
        sViewsWithIds.put(2131231036, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(2131230933, 13);
        sViewsWithIds.put(2131230745, 14);
        sViewsWithIds.put(2131230931, 15);
        sViewsWithIds.put(2131230764, 16);
        sViewsWithIds.put(2131231493, 17);
        sViewsWithIds.put(2131231630, 18);
        sViewsWithIds.put(2131231475, 19);
        sViewsWithIds.put(2131230966, 20);
        sViewsWithIds.put(2131231349, 21);
        sViewsWithIds.put(2131231008, 22);
        sViewsWithIds.put(2131231310, 23);
        sViewsWithIds.put(2131231441, 24);
        sViewsWithIds.put(2131230763, 25);
        sViewsWithIds.put(2131231489, 26);
        sViewsWithIds.put(2131231356, 27);
        sViewsWithIds.put(2131230731, 28);
        sViewsWithIds.put(2131231535, 29);
        sViewsWithIds.put(2131231033, 30);
        sViewsWithIds.put(2131231580, 31);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityRecommendDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots: slot 0 for the root plus one for each of the 31 views handed to the parent
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityRecommendDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes a view from its slot in the parent's parameter order, for example GoTel
        // from slot 4 and imageGongSize from slot 1. The leading 0 means no observable fields are
        // tracked, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.android.dongsport.utils.MarqueeTextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the layout tags that mapBindings used to find the seven listener views and the
        // root, leaving each view's tag free for other code.
        this.GoTel.setTag(null);
        this.GotoDaohang.setTag(null);
        this.detailsFenxiang.setTag(null);
        this.detailsShoucangBtn.setTag(null);
        this.image360show.setTag(null);
        this.imageFinsh.setTag(null);
        this.imageGongSize.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later binding lookup from that view returns
        // this instance.
        setRootTag(root);
        // Field initializers run right after super(), so mDirtyFlags is all ones at this point.
        // invalidateAll replaces that with 0x2 and schedules the first pass, once every field
        // above has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. Nothing is lost,
                // because executeBindings treats both bits alike through the 0x3 mask.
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
        // Id BR.pr is the same id that setPr reports through notifyPropertyChanged. Any other id
        // returns false, so the caller knows nothing was set.
        if (BR.pr == variableId) {
            setPr((RecommendDetailsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPr(@Nullable RecommendDetailsPresenter Pr) {
        this.mPr = Pr;
        synchronized(this) {
            // ORs so that a pending 0x2 from invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pr);
        // Schedules executeBindings rather than running it now, so several setPr calls before the
        // pass collapse into one update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setPr that lands during this pass leaves its
        // bit set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener pr1Java1LangObjectNullViewOnClickListener0 = null;
        com.android.dongsport.main.home.presenter.RecommendDetailsPresenter pr = mPr;

        // Example: right after construction dirtyFlags is 0x2 and mPr is null, so 0x2 & 0x3 is 2
        // and all seven views get a null listener; after setPr(p), dirtyFlags is 0x1 and all seven
        // get p.getViewOnclick(). The listener is read once per pass, so a different one returned
        // later reaches the views only after another setPr or invalidateAll.
        if (((dirtyFlags & 0x3L) != 0)) {
            if (pr != null) {
                // read pr.ViewOnclick
                pr1Java1LangObjectNullViewOnClickListener0 = pr.getViewOnclick();
            }

            this.GoTel.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
            this.GotoDaohang.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
            this.detailsFenxiang.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
            this.detailsShoucangBtn.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
            this.image360show.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
            this.imageFinsh.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
            this.imageGongSize.setOnClickListener(pr1Java1LangObjectNullViewOnClickListener0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
