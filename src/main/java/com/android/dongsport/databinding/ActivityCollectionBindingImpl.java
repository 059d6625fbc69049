/*
 * Binds the collection screen's layout to a CollectionPresenter. The static table maps view ids to
 * slots. The public constructor has mapBindings fill an eight-slot array from the inflated tree,
 * and the private constructor hands the typed views to the parent in its parameter order.
 * setVariable and setPr only store the presenter, and executeBindings clears the dirty flags
 * without updating any view. Every read and write of mDirtyFlags sits inside synchronized(this),
 * so a flag set by invalidateAll cannot interleave with the clear in executeBindings.
 */
package com.android.dongsport.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.BR;
import com.android.dongsport.R;
import com.android.dongsport.main.mine.presenter.CollectionPresenter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityCollectionBindingImpl extends ActivityCollectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1, the two layout containers kept below, are not in this table. Slots 2 to 7
        // are found by id, which is why mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 2);
        sViewsWithIds.put(R.id.lineTab, 3);
        // The views under these literal ids land in slots 4, 6 and 7. The private constructor
        // casts them to TabLayout and RecyclerView, so the ids must name views of those types.
        sViewsWithIds.put(2131231161, 4);
        sViewsWithIds.put(R.id.total_refresh, 5);
        sViewsWithIds.put(2131231307, 6);
        sViewsWithIds.put(2131231298, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    public ActivityCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which matches onFieldChange returning
        // false. The slots are passed in the parent's parameter order, 4, 3, 7, 6, 2, 5, not in
        // slot order.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[4]
            , (View) bindings[3]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[6]
            , (View) bindings[2]
            , (SmartRefreshLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Ties the root view to this binding so a later bind lookup on the same root finds it;
        // invalidateAll runs last, once every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is flag 1, the catch-all bit. It is assigned rather than OR-ed, so it replaces
            // whatever bits were pending.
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
        // Only BR.pr is recognised; any other id returns false, telling the caller the variable
        // does not belong to this layout.
        if (BR.pr == variableId) {
            setPr((CollectionPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPr(@Nullable CollectionPresenter Pr) {
        this.mPr = Pr;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
