/*
 * Fills the fragment_home fields from the inflated tree and keeps eight of them wired to the click
 * listener that the presenter supplies. setPr stores the presenter, marks flag 0 dirty, notifies
 * observers of BR.pr and asks for a rebind. invalidateAll marks flag 1 instead. When
 * executeBindings runs, it takes and clears the dirty bits under the lock, asks the current
 * presenter for its listener once, and sets that same listener on all eight views.
 */
package com.android.dongsport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.dongsport.BR;
import com.android.dongsport.R;

/**
 * Binds fragment_home. The presenter's getViewOnclick() listener is set on tvCity, tvSearch, GoSao,
 * cityBtn1, cityBtn2, cityBtn3, tvRemen, fujinVenue.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 hold the views with bound listeners and are found by their tags, so only
        // slots 9 to 19 need id entries here. mapBindings allocates 20 slots to cover 0 through
        // 19.
        sViewsWithIds.put(R.id.tvCityName, 9);
        sViewsWithIds.put(R.id.flyBanner, 10);
        sViewsWithIds.put(R.id.home_frist_list, 11);
        sViewsWithIds.put(R.id.cityName1, 12);
        sViewsWithIds.put(R.id.cityName2, 13);
        sViewsWithIds.put(R.id.cityName3, 14);
        sViewsWithIds.put(R.id.rc_cityList, 15);
        sViewsWithIds.put(R.id.weinituijian, 16);
        sViewsWithIds.put(R.id.rc_homeRecommendList, 17);
        sViewsWithIds.put(R.id.fujinchangguan, 18);
        sViewsWithIds.put(R.id.nearbyList, 19);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order. GoSao is bindings[3], while tvCity,
        // first in slot order, goes near the end as bindings[1].
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (com.recker.flybanner.FlyBanner) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[17]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[16]
        );
        // initialize views
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These eight are the views that executeBindings gives listeners. Their tags are cleared
        // once mapBindings has placed them.
        this.GoSao.setTag(null);
        this.cityBtn1.setTag(null);
        this.cityBtn2.setTag(null);
        this.cityBtn3.setTag(null);
        this.fujinVenue.setTag(null);
        this.tvCity.setTag(null);
        this.tvRemen.setTag(null);
        this.tvSearch.setTag(null);
        // setting root
        setRootTag(root);
        // initialize data invalid state
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 1 (0x2) falls within the 0x3 mask in executeBindings, so a full invalidate
            // reapplies the listeners even when pr has not changed.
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
                setPr((com.android.dongsport.main.home.HomePresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setPr(@Nullable com.android.dongsport.main.home.HomePresenter Pr) {
        // The field is written before the flag, so a pass triggered by the flag reads the new
        // presenter.
        this.mPr = Pr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any registered property callbacks that BR.pr changed. The rebind request below is
        // separate and schedules executeBindings.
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
            // Taking and clearing the bits in one locked step means a setPr that arrives during
            // this pass sets a fresh bit. The next pass handles it instead of it being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener prViewOnclick = null;
        com.android.dongsport.main.home.HomePresenter pr = mPr;

        // 0x3 covers both flags. After setPr alone the bits are 0x1, and 0x1 & 0x3 is 1, so the
        // listeners are reapplied.
        if ((dirtyFlags & 0x3L) != 0) {
            if (pr != null) {
                // read pr.getViewOnclick()
                prViewOnclick = pr.getViewOnclick();
            }

            // With a null presenter, prViewOnclick stays null, and passing null removes any
            // listener an earlier pass set. One listener object serves all eight views, and it
            // receives the clicked view as its argument.
            this.GoSao.setOnClickListener(prViewOnclick);
            this.cityBtn1.setOnClickListener(prViewOnclick);
            this.cityBtn2.setOnClickListener(prViewOnclick);
            this.cityBtn3.setOnClickListener(prViewOnclick);
            this.fujinVenue.setOnClickListener(prViewOnclick);
            this.tvCity.setOnClickListener(prViewOnclick);
            this.tvRemen.setOnClickListener(prViewOnclick);
            this.tvSearch.setOnClickListener(prViewOnclick);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pr
        flag 1 (0x2L): null
    flag mapping end*/
}
