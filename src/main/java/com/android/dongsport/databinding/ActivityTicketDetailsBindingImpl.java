/*
 * Concrete ticket details binding that finds every view of the layout in one pass and stores them
 * in the parent's fields. On each rebind it hands the model's single click listener to four views.
 * Pending work is tracked in a bit mask: setPr and invalidateAll set bits and ask for a rebind.
 * executeBindings later takes and clears the mask under the object lock before it touches any
 * view. The listener is fetched only when the mask shows that the model or everything changed.
 */
package com.android.dongsport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.dongsport.BR;
import com.android.dongsport.R;

public class ActivityTicketDetailsBindingImpl extends ActivityTicketDetailsBinding  {

    /**
     * There are no included layouts, so this stays null and mapBindings has nothing to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 4 are not listed: they hold
     * the root and the views used in binding expressions, which mapBindings finds by their binding
     * tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.collaps, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.imageShowNum, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.detailstitle, 10);
        sViewsWithIds.put(R.id.tv_ticket_Name, 11);
        sViewsWithIds.put(R.id.item_dengji, 12);
        sViewsWithIds.put(R.id.itemstarsList, 13);
        sViewsWithIds.put(R.id.tv_pingfen, 14);
        sViewsWithIds.put(R.id.tv_yingyeshijian, 15);
        sViewsWithIds.put(R.id.tv_dizhi, 16);
        sViewsWithIds.put(R.id.tiyumenpiao, 17);
        sViewsWithIds.put(R.id.SportsList, 18);
        sViewsWithIds.put(R.id.jingdianjieshao, 19);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * The array size of 20 covers slots 0 through 19, which is the five tagged views plus the 15
     * ids listed above.
     */
    public ActivityTicketDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityTicketDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent's constructor, and each cast picks the slot for
        // that view. For example, slot 4 goes to GotoDaohang, slot 1 to imageGongSize and slot 7
        // to viewPager.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        // Clears the binding tags that mapBindings relied on, leaving the views' tags free for
        // other use once lookup is done.
        this.GotoDaohang.setTag(null);
        this.image360show.setTag(null);
        this.imageFinsh.setTag(null);
        this.imageGongSize.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so a later bind on the same view can find this
        // instance.
        setRootTag(root);
        // Schedules the first bind; without it, no listener is set until setPr is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh. It replaces any pending bits rather than adding to
                // them, and executeBindings treats 0x1 and 0x2 alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, including the all-ones value the mask
            // field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.pr is the id of the pr variable. Any other id returns false, so callers can tell the
        // variable is not part of this layout.
        if (BR.pr == variableId) {
            setPr((com.android.dongsport.main.ticket.details.TicketDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPr(@Nullable com.android.dongsport.main.ticket.details.TicketDetailsViewModel Pr) {
        // The field is written first, and then bit 0x1 records the change. For example, after
        // construction the mask is 0x2. setPr makes it 0x3, and the next executeBindings sees 0x3
        // & 0x3 as nonzero and rewires all four listeners.
        this.mPr = Pr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pr);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id because the layout registers no observed fields, so no field
        // change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask in one locked step. A setPr that arrives while views are
        // being updated sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener prViewOnclick = null;
        com.android.dongsport.main.ticket.details.TicketDetailsViewModel pr = mPr;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the listener stays null, and passing null below removes any
            // listener set on an earlier pass.
            if (pr != null) {
                prViewOnclick = pr.getViewOnclick();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views share one listener object, so any per-view action has to be chosen
            // inside that listener from the view it receives.
            this.GotoDaohang.setOnClickListener(prViewOnclick);
            this.image360show.setOnClickListener(prViewOnclick);
            this.imageFinsh.setOnClickListener(prViewOnclick);
            this.imageGongSize.setOnClickListener(prViewOnclick);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
