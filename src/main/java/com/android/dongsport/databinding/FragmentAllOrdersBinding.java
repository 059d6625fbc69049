/*
 * Declares the typed handle for the all-orders fragment layout: four RecyclerViews, an empty-state
 * view, a pull-to-refresh container and a bindable presenter. A subclass supplies the views
 * through the protected constructor and implements setPr. All inflate and bind paths target
 * R.layout.fragment_all_orders. The overloads without a component fill in DataBindingUtil's
 * default one before delegating.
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
import com.android.dongsport.main.mine.presenter.AllOrdersPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAllOrdersBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView allOrderList;
    @NonNull
    public final RecyclerView allOrderList02;
    @NonNull
    public final RecyclerView allOrderList03;
    @NonNull
    public final View noLayout;
    @NonNull
    public final RecyclerView rcOrderTypeList;
    @NonNull
    public final SmartRefreshLayout totalRefresh;
    @Bindable
    protected AllOrdersPresenter mPr;

    /**
     * The four RecyclerView parameters share one type, so callers must keep this exact order; a
     * swap compiles but binds the wrong list to a field.
     */
    protected FragmentAllOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView allOrderList
            , RecyclerView allOrderList02
            , RecyclerView allOrderList03
            , View noLayout
            , RecyclerView rcOrderTypeList
            , SmartRefreshLayout totalRefresh
    ) {
        // _localFieldCount sets how many observable fields the base class tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.allOrderList = allOrderList;
        this.allOrderList02 = allOrderList02;
        this.allOrderList03 = allOrderList03;
        this.noLayout = noLayout;
        this.rcOrderTypeList = rcOrderTypeList;
        this.totalRefresh = totalRefresh;
    }

    /**
     * Abstract: each implementation decides whether assigning the presenter marks the binding
     * dirty.
     */
    public abstract void setPr(@Nullable AllOrdersPresenter Pr);

    @Nullable
    public AllOrdersPresenter getPr() {
        // Returns null until setPr has stored a presenter.
        return mPr;
    }

    @NonNull
    public static FragmentAllOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the caller adds the
        // returned root itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentAllOrdersBinding) ViewDataBinding.<FragmentAllOrdersBinding>inflateInternal(inflater, R.layout.fragment_all_orders, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAllOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the inflated root gets no parent-derived layout params.
        return (FragmentAllOrdersBinding) ViewDataBinding.<FragmentAllOrdersBinding>inflateInternal(inflater, R.layout.fragment_all_orders, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentAllOrdersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllOrdersBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from fragment_all_orders; no new views are created.
        return (FragmentAllOrdersBinding) bind(bindingComponent, view, R.layout.fragment_all_orders);
    }
}
