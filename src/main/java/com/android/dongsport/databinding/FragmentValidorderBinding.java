/*
 * Declares the typed view fields of fragment_validorder and the static factories that inflate or
 * bind that layout. The protected constructor receives each view already found and cast and stores
 * it once in a final field. The subclass implements setPr, and getPr reads back the protected mPr
 * that setPr fills. Every factory overload ends in inflateInternal or bind with
 * R.layout.fragment_validorder. The overloads differ only in parent, attach flag and binding
 * component.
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
import com.android.dongsport.main.mine.presenter.ValidorderPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes the fragment_validorder views by id and carries the pr variable.
 */
public abstract class FragmentValidorderBinding extends ViewDataBinding {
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
    protected ValidorderPresenter mPr;

    protected FragmentValidorderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView allOrderList
            , RecyclerView allOrderList02
            , RecyclerView allOrderList03
            , View noLayout
            , RecyclerView rcOrderTypeList
            , SmartRefreshLayout totalRefresh
    ) {
        // _localFieldCount sets how many observable fields the base class tracks; the subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.allOrderList = allOrderList;
        this.allOrderList02 = allOrderList02;
        this.allOrderList03 = allOrderList03;
        this.noLayout = noLayout;
        this.rcOrderTypeList = rcOrderTypeList;
        this.totalRefresh = totalRefresh;
    }

    public abstract void setPr(@Nullable ValidorderPresenter Pr);

    @Nullable
    public ValidorderPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static FragmentValidorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root; with false, root only lends
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentValidorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentValidorderBinding) ViewDataBinding.<FragmentValidorderBinding>inflateInternal(inflater, R.layout.fragment_validorder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentValidorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentValidorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() into a
        // container.
        return (FragmentValidorderBinding) ViewDataBinding.<FragmentValidorderBinding>inflateInternal(inflater, R.layout.fragment_validorder, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentValidorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentValidorderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated fragment_validorder layout, and the base result
        // is cast to this type.
        return (FragmentValidorderBinding) bind(bindingComponent, view, R.layout.fragment_validorder);
    }
}
