/*
 * Declares the typed handle for fragment_refund: four RecyclerViews, a SmartRefreshLayout, a plain
 * View named noLayout, and the RefundPresenter in mPr. It has the same fields in the same order as
 * FragmentOrderTobePaidBinding, but its static inflate and bind methods resolve
 * R.layout.fragment_refund.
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
import com.android.dongsport.main.mine.presenter.RefundPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes the fragment_refund views by id and carries the pr variable.
 */
public abstract class FragmentRefundBinding extends ViewDataBinding {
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
    protected RefundPresenter mPr;

    /**
     * Views arrive cast and in this order. _localFieldCount goes to ViewDataBinding as the number
     * of observable fields watched.
     */
    protected FragmentRefundBinding(Object _bindingComponent, View _root, int _localFieldCount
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

    public abstract void setPr(@Nullable RefundPresenter Pr);

    @Nullable
    public RefundPresenter getPr() {
        // Null before any setPr call, or after setPr(null).
        return mPr;
    }

    @NonNull
    public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot true the tree is added to root;
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentRefundBinding) ViewDataBinding.<FragmentRefundBinding>inflateInternal(inflater, R.layout.fragment_refund, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached and its root gets no layout
        // parameters from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentRefundBinding) ViewDataBinding.<FragmentRefundBinding>inflateInternal(inflater, R.layout.fragment_refund, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentRefundBinding bind(@NonNull View view) {
        // Builds the binding for a view already inflated from R.layout.fragment_refund, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRefundBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the binding for R.layout.fragment_refund being a subtype of this
        // class.
        return (FragmentRefundBinding) bind(bindingComponent, view, R.layout.fragment_refund);
    }
}
