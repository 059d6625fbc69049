/*
 * Declares the typed view fields and static factories for the coupon layout, with a bindable
 * CouponPresenter slot. Each factory that takes no component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin calls
 * inflateInternal or the base bind with R.layout.activity_coupon and casts the result to this
 * type. A concrete subclass passes in the views it has found and implements setPr.
 */
package com.android.dongsport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dongsport.R;
import com.android.dongsport.main.mine.presenter.CouponPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityCouponBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView allOrderList;
    @NonNull
    public final RecyclerView allOrderList02;
    @NonNull
    public final View noNumLayout;
    @NonNull
    public final RecyclerView rcOrderTypeList;
    @NonNull
    public final View titleLayout;
    @NonNull
    public final SmartRefreshLayout totalRefresh;
    // variables
    @Bindable
    protected CouponPresenter mPr;

    /**
     * Subclasses pass views already located in the layout. The fields are final, so each reference
     * is fixed for the binding's life, and _localFieldCount tells the base class how many
     * observable fields to track.
     */
    protected ActivityCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView allOrderList, RecyclerView allOrderList02, View noNumLayout
        , RecyclerView rcOrderTypeList, View titleLayout, SmartRefreshLayout totalRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allOrderList = allOrderList;
        this.allOrderList02 = allOrderList02;
        this.noNumLayout = noNumLayout;
        this.rcOrderTypeList = rcOrderTypeList;
        this.titleLayout = titleLayout;
        this.totalRefresh = totalRefresh;
    }
    /**
     * The subclass decides whether storing the presenter also marks the binding dirty and
     * schedules a rebind.
     */
    public abstract void setPr(@Nullable CouponPresenter Pr);

    /**
     * Returns whatever setPr last stored, or null before the first call.
     */
    @Nullable
    public CouponPresenter getPr() {
        return mPr;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters and may be null.
     */
    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because inflateInternal builds the binding registered for
        // R.layout.activity_coupon.
        return (ActivityCouponBinding) inflateInternal(inflater, R.layout.activity_coupon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityCouponBinding) inflateInternal(inflater, R.layout.activity_coupon, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCouponBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an activity_coupon layout, or the base bind cannot produce this
        // binding type and the cast fails.
        return (ActivityCouponBinding)bind(bindingComponent, view, R.layout.activity_coupon);
    }

}
