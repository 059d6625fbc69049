/*
 * Declares the typed handle for the VIP card list layout. It has public fields for the empty-state
 * view, the card RecyclerView, the title bar and the pull-to-refresh wrapper, plus a bindable
 * presenter slot. Callers get an instance through inflate or bind. The overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated overloads,
 * which inflate or bind R.layout.activity_vipcard. The concrete subclass supplies the views to the
 * constructor and implements setPr.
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
import com.android.dongsport.main.mine.presenter.VipCardPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityVipcardBinding extends ViewDataBinding {
    @NonNull
    public final View noCardLayout;
    @NonNull
    public final RecyclerView rcVipCardList;
    @NonNull
    public final View titleLayout;
    @NonNull
    public final SmartRefreshLayout totalRefresh;
    /**
     * Read through getPr and written only by the subclass's setPr, which is abstract here.
     */
    @Bindable
    protected VipCardPresenter mPr;

    protected ActivityVipcardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View noCardLayout
            , RecyclerView rcVipCardList
            , View titleLayout
            , SmartRefreshLayout totalRefresh
    ) {
        // _localFieldCount is how many observable fields the base class tracks for this binding;
        // the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.noCardLayout = noCardLayout;
        this.rcVipCardList = rcVipCardList;
        this.titleLayout = titleLayout;
        this.totalRefresh = totalRefresh;
    }

    public abstract void setPr(@Nullable VipCardPresenter Pr);

    @Nullable
    public VipCardPresenter getPr() {
        return mPr;
    }

    @NonNull
    public static ActivityVipcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root; when false, root only
        // supplies layout parameters.
        return (ActivityVipcardBinding) ViewDataBinding.<ActivityVipcardBinding>inflateInternal(inflater, R.layout.activity_vipcard, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVipcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned root view has no parent and no
        // parent-derived layout params.
        return (ActivityVipcardBinding) ViewDataBinding.<ActivityVipcardBinding>inflateInternal(inflater, R.layout.activity_vipcard, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityVipcardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipcardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view instead of inflating a new one; the cast expects the
        // binding found for activity_vipcard.
        return (ActivityVipcardBinding) bind(bindingComponent, view, R.layout.activity_vipcard);
    }
}
