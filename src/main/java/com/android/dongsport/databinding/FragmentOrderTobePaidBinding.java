/*
 * Declares the typed handle for fragment_order_tobe_paid: four RecyclerViews, a
 * SmartRefreshLayout, a plain View named noLayout, and the OrderToBePaidPresenter in mPr. Callers
 * can get instances from the static inflate or bind methods, which route through ViewDataBinding
 * for R.layout.fragment_order_tobe_paid. The view fields are set once in the constructor and never
 * reassigned.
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
import com.android.dongsport.main.mine.presenter.OrderToBePaidPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes the fragment_order_tobe_paid views by id and carries the pr variable.
 */
public abstract class FragmentOrderTobePaidBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView allOrderList;
    @NonNull
    public final RecyclerView allOrderList02;
    @NonNull
    public final RecyclerView allOrderList03;
    /**
     * Declared as View, so its concrete type in the layout is not fixed by this class.
     */
    @NonNull
    public final View noLayout;
    @NonNull
    public final RecyclerView rcOrderTypeList;
    @NonNull
    public final SmartRefreshLayout totalRefresh;
    @Bindable
    protected OrderToBePaidPresenter mPr;

    /**
     * Each view comes in already cast. _localFieldCount is the number of observable fields the
     * subclass watches.
     */
    protected FragmentOrderTobePaidBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView allOrderList
            , RecyclerView allOrderList02
            , RecyclerView allOrderList03
            , View noLayout
            , RecyclerView rcOrderTypeList
            , SmartRefreshLayout totalRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allOrderList = allOrderList;
        this.allOrderList02 = allOrderList02;
        this.allOrderList03 = allOrderList03;
        this.noLayout = noLayout;
        this.rcOrderTypeList = rcOrderTypeList;
        this.totalRefresh = totalRefresh;
    }

    /**
     * The subclass only stores the value; no rebind follows.
     */
    public abstract void setPr(@Nullable OrderToBePaidPresenter Pr);

    @Nullable
    public OrderToBePaidPresenter getPr() {
        // Null before setPr is called, or after setPr(null).
        return mPr;
    }

    @NonNull
    public static FragmentOrderTobePaidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent. With attachToRoot true, the inflated
        // tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOrderTobePaidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentOrderTobePaidBinding) ViewDataBinding.<FragmentOrderTobePaidBinding>inflateInternal(inflater, R.layout.fragment_order_tobe_paid, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOrderTobePaidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOrderTobePaidBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false mean the tree is returned detached.
        return (FragmentOrderTobePaidBinding) ViewDataBinding.<FragmentOrderTobePaidBinding>inflateInternal(inflater, R.layout.fragment_order_tobe_paid, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentOrderTobePaidBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOrderTobePaidBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding over an existing view from R.layout.fragment_order_tobe_paid instead
        // of inflating.
        return (FragmentOrderTobePaidBinding) bind(bindingComponent, view, R.layout.fragment_order_tobe_paid);
    }
}
